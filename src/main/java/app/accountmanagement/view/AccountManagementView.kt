package app.accountmanagement.view

/**
 * The account management activity as its presenter sees it. The screens inside it have views of
 * their own, so it declares nothing.
 */
interface AccountManagementView
