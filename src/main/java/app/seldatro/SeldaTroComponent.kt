package app.seldatro

/**
 * The planner field graph that DaggerSeldaTroComponent builds: it injects one SeldaTroLayout.
 */
interface SeldaTroComponent : SeldaTroLayoutInjector
