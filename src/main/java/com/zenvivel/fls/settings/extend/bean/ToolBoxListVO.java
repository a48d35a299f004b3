/*
 * Parsing fills data from the JSON's data array, one ToolBoxVO each.
 */
package com.zenvivel.fls.settings.extend.bean;

import java.util.ArrayList;

/** The tool list of the asset JSON. */
public class ToolBoxListVO {
	public ArrayList<ToolBoxVO> data;
}
