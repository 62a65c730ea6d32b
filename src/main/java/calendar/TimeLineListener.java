package calendar;



public interface TimeLineListener {
}
