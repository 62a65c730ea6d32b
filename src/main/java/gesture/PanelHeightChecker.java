package gesture;



public interface PanelHeightChecker {
}
