package com.rallalio.mylibrary.bean;

/**
 * The ad that AdView shows: its image, type (1 a link, 2 a store page) and address.
 */
public class AdEntity {
    public String image;
    public int type;
    public String url;
}
