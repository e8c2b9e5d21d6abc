/*
 * Send steps; the upload callback moves from image to audio to content.
 */
package com.netease.xone.dataMgr;

public enum MediaType
{
   IMAGE,

   AUDIO,

   CONTENT
}
