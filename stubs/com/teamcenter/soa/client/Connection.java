// A stand-in for Teamcenter: the session with the server, here an in-memory store of the server's objects.
package com.teamcenter.soa.client;

import com.teamcenter.soa.client.model.ModelObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A session with the server, which keeps its objects in memory, in creation order.
 */
public class Connection
{
	private final Map<String, ModelObject> objects = new LinkedHashMap<String, ModelObject>();
	private int lastUid;

	/**
	 * Creates an object of the given type, with a new uid and its creation_date set to now.
	 */
	public ModelObject createObject(String type)
	{
		lastUid++;
		ModelObject object = new ModelObject("uid" + lastUid, type);
		object.setProperty("creation_date", Calendar.getInstance());
		objects.put(object.getUid(), object);
		return object;
	}

	/**
	 * Removes the object from the server.
	 */
	public void deleteObject(ModelObject object)
	{
		objects.remove(object.getUid());
	}

	/**
	 * Returns the object of the given uid, null when there is none.
	 */
	public ModelObject getObject(String uid)
	{
		return objects.get(uid);
	}

	/**
	 * Returns the objects of the given type, in creation order.
	 */
	public ModelObject[] getObjects(String type)
	{
		List<ModelObject> found = new ArrayList<ModelObject>();
		for (ModelObject object : objects.values())
		{
			if (object.getType().equals(type))
			{
				found.add(object);
			}
		}
		return found.toArray(new ModelObject[0]);
	}
}
