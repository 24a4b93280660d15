/*
 * Empty class with no fields or methods, and no supertype besides Object.
 */
package com.rallalio.chatrecord.bean;

public class ImageModel {

}
