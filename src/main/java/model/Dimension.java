package model;

public class Dimension {

}
