package model;

import java.util.List;

public class DropboxConfig {
    public int Logger2;
    public List WebSettings;
    public int View;
    public int Constant;
    public int ZendevoApplication;
    public int ButterKnife;
}
