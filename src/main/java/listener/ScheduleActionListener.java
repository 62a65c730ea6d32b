package listener;

/**
 * The schedule screens as their period list (PeriodAdapter) reports to them: whether another
 * period may be added, that a period edit was confirmed, and that the repeat days should be chosen.
 */
public interface ScheduleActionListener {
    void onAddEnable();

    void onAddDisable();

    void onConfirm();

    void showRepeatDialog();
}
