package wheel;



public interface OnWheelChangedListener {
}
