/*
 * Stand-in for the WTX engine's Java API: a map being run (100 map file, 101 instance,
 * 165 storage type, 167 document path).
 */
package com.ibm.websphere.dtx.dtxpi;

public class MMap extends MBase {
}
