package listener;

/**
 * The schedule screens as the schedule presenters report the schedule read and set.
 */
public interface ScheduleActionListener {

}
