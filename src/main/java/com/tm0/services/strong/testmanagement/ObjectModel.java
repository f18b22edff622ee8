package com.tm0.services.strong.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The object model that the TestManagement services share: the properties of the test objects,
 * the scope of a BOM line, and the deletion of an object with what it owns.
 */
public final class ObjectModel
{
	/**
	 * The properties through which a test instance refers to other objects.
	 */
	private static final String[] REFERENCES = { "tm0Placemarks", "tm0OwningObject", "tm0TestCase", "tm0TestTemplate",
		"tm0AssignedTo", "tm0ExecutionScopeLine", "tm0ReferenceBOMWindow", "tm0Activities", "IMAN_reference" };

	private ObjectModel()
	{
	}

	/**
	 * Tells whether a value is set: neither null nor "".
	 */
	public static boolean isSet(Object value)
	{
		return value != null && !"".equals(value);
	}

	/**
	 * Sets the property to the value where the value is set, and else leaves it as it is.
	 */
	public static void set(ModelObject object, String name, Object value)
	{
		if (isSet(value))
		{
			object.setProperty(name, value);
		}
	}

	/**
	 * Tells whether the property equals the wanted value, or no value is wanted.
	 */
	public static boolean matches(ModelObject object, String name, Object wanted)
	{
		return !isSet(wanted) || Objects.deepEquals(wanted, object.getProperty(name));
	}

	/**
	 * Returns the objects that a ModelObject[] property holds, none where it is unset.
	 */
	public static ModelObject[] objects(ModelObject object, String name)
	{
		ModelObject[] objects = (ModelObject[]) object.getProperty(name);
		return objects == null ? new ModelObject[0] : objects;
	}

	/**
	 * Returns the objects (null for none) with the value added at the end, unless they hold it already.
	 */
	public static ModelObject[] add(ModelObject[] objects, ModelObject value)
	{
		List<ModelObject> list = new ArrayList<ModelObject>(Arrays.asList(objects == null ? new ModelObject[0] : objects));
		if (!list.contains(value))
		{
			list.add(value);
		}
		return list.toArray(new ModelObject[0]);
	}

	/**
	 * Appends the value to a ModelObject[] property, unless it holds it already.
	 */
	public static void append(ModelObject object, String name, ModelObject value)
	{
		object.setProperty(name, add(objects(object, name), value));
	}

	/**
	 * Returns the lines in the scope of a BOM line: the line and every line below it through bl_child_lines.
	 */
	public static List<ModelObject> scope(ModelObject line)
	{
		List<ModelObject> lines = new ArrayList<ModelObject>();
		lines.add(line);
		for (int i = 0; i < lines.size(); i++)
		{
			lines.addAll(Arrays.asList(objects(lines.get(i), "bl_child_lines")));
		}
		return lines;
	}

	/**
	 * Returns the test instances whose tm0OwningObject or tm0AssignedTo is in the scope of the line,
	 * or all of them where the line is null.
	 */
	public static List<ModelObject> instancesIn(Connection connection, ModelObject line)
	{
		List<ModelObject> lines = line == null ? null : scope(line);
		List<ModelObject> instances = new ArrayList<ModelObject>();
		for (ModelObject instance : connection.getObjects("TM0TestIns"))
		{
			if (lines == null || lines.contains(instance.getProperty("tm0OwningObject"))
				|| lines.contains(instance.getProperty("tm0AssignedTo")))
			{
				instances.add(instance);
			}
		}
		return instances;
	}

	/**
	 * Tells whether one of the test instance's ModelObject or ModelObject[] properties holds one of the targets.
	 */
	public static boolean refersTo(ModelObject instance, ModelObject[] targets)
	{
		for (String name : REFERENCES)
		{
			Object value = instance.getProperty(name);
			Object[] held = value instanceof ModelObject[] ? (ModelObject[]) value : new Object[] { value };
			if (!Collections.disjoint(Arrays.asList(held), Arrays.asList(targets)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates an object of the given type and records it as created.
	 */
	public static ModelObject create(Connection connection, ServiceData data, String type)
	{
		ModelObject object = connection.createObject(type);
		data.addCreatedObject(object);
		return object;
	}

	/**
	 * Sets a test instance's name, type, execution system, execution scope and owning object, each where it is set.
	 */
	public static void setInstance(ModelObject instance, String testName, String testType, String executionSystem,
		String executionScope, ModelObject owningObject)
	{
		set(instance, "object_name", testName);
		set(instance, "tm0TestType", testType);
		set(instance, "tm0ExecutionSystem", executionSystem);
		set(instance, "tm0ExecutionScope", executionScope);
		set(instance, "tm0OwningObject", owningObject);
	}

	/**
	 * Deletes the object with its activities and their test results, and records every deleted uid.
	 */
	public static void delete(Connection connection, ServiceData data, ModelObject object)
	{
		List<ModelObject> owned = new ArrayList<ModelObject>(Arrays.asList(objects(object, "tm0Activities")));
		owned.addAll(Arrays.asList(objects(object, "tm0TestResults")));
		for (ModelObject child : owned)
		{
			delete(connection, data, child);
		}
		connection.deleteObject(object);
		data.addDeletedObject(object.getUid());
	}
}
