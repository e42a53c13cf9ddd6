package app.plannerfield

/**
 * The planner field graph that DaggerPlannerFieldComponent builds: it injects one PlannerFieldLayout.
 */
interface PlannerFieldComponent : PlannerFieldLayoutInjector
