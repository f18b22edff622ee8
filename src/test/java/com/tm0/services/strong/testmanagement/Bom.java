package com.tm0.services.strong.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;

/**
 * Builds BOM lines on a connection for the tests.
 */
public final class Bom
{
	private Bom()
	{
	}

	/**
	 * Creates a BOMLine of the given name and clone stable id over the given child lines.
	 */
	public static ModelObject line(Connection connection, String name, String cloneStableId, ModelObject... children)
	{
		ModelObject line = connection.createObject("BOMLine");
		line.setProperty("bl_line_name", name);
		line.setProperty("bl_clone_stable_occurrence_id", cloneStableId);
		// With no children the varargs array is empty, not null, so every line has a
		// bl_child_lines value.
		line.setProperty("bl_child_lines", children);
		return line;
	}
}
