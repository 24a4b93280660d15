/*
 * Subtype of ScanModel that adds no fields or methods of its own.
 */
package com.rallalio.chatrecord.bean;

public class AudioModel extends ScanModel{

}
