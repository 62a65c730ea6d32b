package wheel;



public interface OnWheelChangedListener2 {
}
