// A stand-in for Teamcenter: a business object of the in-memory stand-in server, with its named property values.
package com.teamcenter.soa.client.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A business object: its uid, its type name and its property values.
 */
public class ModelObject
{
	private final String uid;
	private final String type;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	/**
	 * Makes an object of the given uid and type, with no property set.
	 */
	public ModelObject(String uid, String type)
	{
		this.uid = uid;
		this.type = type;
	}

	/**
	 * Returns the object's uid.
	 */
	public String getUid()
	{
		return uid;
	}

	/**
	 * Returns the object's type name.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Returns the value of the named property, null when it is unset.
	 */
	public Object getProperty(String name)
	{
		// Unset gives null here; Teamcenter throws NotLoadedException for unloaded properties.
		return properties.get(name);
	}

	/**
	 * Sets the value of the named property.
	 */
	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}
}
