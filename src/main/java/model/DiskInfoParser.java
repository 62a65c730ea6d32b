package model;

public class DiskInfoParser {

}
