package u3;

/**
 * The base station 'my plan' screen as its presenter reports the plan.
 */
public interface MyPlanView {

}
