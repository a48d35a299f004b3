/*
 * A static slot, null until some code stores a parsed list.
 */
package com.zenvivel.fls.config;

import com.zenvivel.fls.settings.extend.bean.ToolBoxListVO;

/** The parsed tool list, kept for the life of the process. */
public class ToolBoxCache {
	public static ToolBoxListVO toolBoxListVO;
}
