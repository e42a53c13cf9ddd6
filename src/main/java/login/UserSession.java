/*
 * Callers that need any part of the stored sign-in depend on this one interface, so the user
 * record and the side values are reached the same way.
 */
package login;

import io.dortatia.connect.data.userAccount.login.CustomerReferralProgram;
import io.dortatia.connect.data.userAccount.login.User;

/**
 * The signed-in user as this device keeps it: who is signed in, their token, and the few values kept
 * beside the user (the time the last one-time code was sent, whether sign-in was skipped).
 */
public interface UserSession {

    boolean isLoggedIn();

    User getUser();

    /**
     * Takes the whole User at once. The separate getters below each expose one value of the
     * signed-in state, so callers need not unpack User themselves.
     */
    void saveLoggedInUser(User user);

    void clearLoggedInUserInformation();

    String getUserId();

    String getAuthenticationToken();

    String getEmail();

    String getUnconfirmedEmail();

    String getFullName();

    String getConfirmedPhoneNumber();

    CustomerReferralProgram getCustomerReferralProgram();

    long getResendCodeTimestamp();

    void setResendCodeTimestamp(long timestamp);

    boolean hasSkippedLogin();

    void setHasSkippedLogin(boolean hasSkippedLogin);
}
