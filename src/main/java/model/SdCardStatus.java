package model;

public class SdCardStatus {

}
