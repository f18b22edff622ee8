// A stand-in for Teamcenter: the ServiceData of Teamcenter's SOA client, what one call created, updated and deleted.
package com.teamcenter.soa.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects that one service call created, updated and deleted, and its partial errors.
 */
public class ServiceData
{
	private final List<ModelObject> created = new ArrayList<ModelObject>();
	private final List<ModelObject> updated = new ArrayList<ModelObject>();
	private final List<String> deleted = new ArrayList<String>();
	private final List<String> errors = new ArrayList<String>();

	/**
	 * Records a created object.
	 */
	public void addCreatedObject(ModelObject object)
	{
		created.add(object);
	}

	/**
	 * Returns how many objects were created.
	 */
	public int sizeOfCreatedObjects()
	{
		return created.size();
	}

	/**
	 * Returns the i-th created object.
	 */
	public ModelObject getCreatedObject(int i)
	{
		return created.get(i);
	}

	/**
	 * Records an updated object.
	 */
	public void addUpdatedObject(ModelObject object)
	{
		updated.add(object);
	}

	/**
	 * Returns how many objects were updated.
	 */
	public int sizeOfUpdatedObjects()
	{
		return updated.size();
	}

	/**
	 * Returns the i-th updated object.
	 */
	public ModelObject getUpdatedObject(int i)
	{
		return updated.get(i);
	}

	/**
	 * Records the uid of a deleted object.
	 */
	public void addDeletedObject(String uid)
	{
		deleted.add(uid);
	}

	/**
	 * Returns how many objects were deleted.
	 */
	public int sizeOfDeletedObjects()
	{
		return deleted.size();
	}

	/**
	 * Returns the uid of the i-th deleted object.
	 */
	public String getDeletedObject(int i)
	{
		return deleted.get(i);
	}

	/**
	 * Records that the input of the given clientId failed.
	 */
	public void addPartialError(String clientId, String message)
	{
		errors.add(clientId + ": " + message);
	}

	/**
	 * Returns how many inputs failed.
	 */
	public int sizeOfPartialErrors()
	{
		return errors.size();
	}

	/**
	 * Returns the i-th partial error's message, naming its clientId.
	 */
	public String getPartialError(int i)
	{
		// Partial errors are plain strings here; Teamcenter returns ErrorStack objects.
		return errors.get(i);
	}
}
