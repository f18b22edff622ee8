package com.tm0.services.strong.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement;

import java.util.ArrayList;
import java.util.List;

/**
 * The 2014-06 InstanceManagement service: creates, edits, deletes and searches the test instances (TM0TestIns)
 * of the server that a connection reaches.
 */
public class InstanceManagementService implements InstanceManagement
{
	private final Connection connection;

	private InstanceManagementService(Connection connection)
	{
		this.connection = connection;
	}

	/**
	 * Returns the service that works through the given connection.
	 */
	public static InstanceManagementService getService(Connection connection)
	{
		return new InstanceManagementService(connection);
	}

	/**
	 * Creates a test instance for each input, with its steps and their placemarks.
	 */
	@Override
	public TestInstancesResponse createTestInstances(TestInstanceInfo[] inTestInstancesInput)
	{
		TestInstancesResponse response = new TestInstancesResponse();
		response.srvcData = new ServiceData();
		List<ModelObject> instances = new ArrayList<ModelObject>();
		for (TestInstanceInfo input : inTestInstancesInput)
		{
			ModelObject instance = ObjectModel.create(connection, response.srvcData, "TM0TestIns");
			ObjectModel.setInstance(instance, input.testName, input.testType, input.executionSystem, input.executionScope,
				input.owningObject);
			setSteps(instance, input.testSteps);
			instances.add(instance);
		}
		response.testInstances = instances.toArray(new ModelObject[0]);
		return response;
	}

	/**
	 * Creates a test instance for each input from its test template, whose steps it takes.
	 */
	@Override
	public TestInstancesResponse createTestInstancesFromTemplate(TestInstanceTemplateInfo[] inTestInstancesInput)
	{
		TestInstancesResponse response = new TestInstancesResponse();
		response.srvcData = new ServiceData();
		List<ModelObject> instances = new ArrayList<ModelObject>();
		for (TestInstanceTemplateInfo input : inTestInstancesInput)
		{
			if (input.testTemplate == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test template");
				continue;
			}
			ModelObject instance = ObjectModel.create(connection, response.srvcData, "TM0TestIns");
			ObjectModel.setInstance(instance, input.testName, input.testType, input.executionSystem, input.executionScope,
				input.owningObject);
			instance.setProperty("tm0TestSteps", input.testTemplate.getProperty("tm0TestSteps"));
			instance.setProperty("tm0TestTemplate", input.testTemplate);
			instance.setProperty("tm0Placemarks", placemarks(input.testPlacemarks).toArray(new ModelObject[0]));
			instances.add(instance);
		}
		response.testInstances = instances.toArray(new ModelObject[0]);
		return response;
	}

	/**
	 * Deletes the test instances with their activities and the activities' test results.
	 */
	@Override
	public ServiceData deleteTestInstances(ModelObject[] inTestInstances)
	{
		ServiceData data = new ServiceData();
		for (ModelObject instance : inTestInstances)
		{
			ObjectModel.delete(connection, data, instance);
		}
		return data;
	}

	/**
	 * Sets on each input's test instance the fields that it sets, and the steps where it gives any.
	 */
	@Override
	public TestInstancesResponse editTestInstances(EditTestInstanceInfo[] inEditTestInstancesInput)
	{
		TestInstancesResponse response = new TestInstancesResponse();
		response.srvcData = new ServiceData();
		List<ModelObject> instances = new ArrayList<ModelObject>();
		for (EditTestInstanceInfo input : inEditTestInstancesInput)
		{
			if (input.testInstance == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test instance");
				continue;
			}
			ObjectModel.setInstance(input.testInstance, input.testName, input.testType, input.executionSystem,
				input.executionScope, input.owningObject);
			if (input.testSteps.length > 0)
			{
				setSteps(input.testInstance, input.testSteps);
			}
			response.srvcData.addUpdatedObject(input.testInstance);
			instances.add(input.testInstance);
		}
		response.testInstances = instances.toArray(new ModelObject[0]);
		return response;
	}

	/**
	 * Finds for each criteria the test instances that match every criterion it sets.
	 */
	@Override
	public TestInstanceSearchResponse getTestInstances(TestInstanceSearchCriteria[] inSearchCriteria)
	{
		TestInstanceSearchResponse response = new TestInstanceSearchResponse();
		response.srvcData = new ServiceData();
		response.searchResults = new TestInstanceSearchResult[inSearchCriteria.length];
		for (int i = 0; i < inSearchCriteria.length; i++)
		{
			TestInstanceSearchCriteria criteria = inSearchCriteria[i];
			List<ModelObject> scope = criteria.searchScope == null ? null : ObjectModel.scope(criteria.searchScope);
			List<ModelObject> found = new ArrayList<ModelObject>();
			for (ModelObject instance : connection.getObjects("TM0TestIns"))
			{
				if (ObjectModel.matches(instance, "object_name", criteria.testName)
					&& ObjectModel.matches(instance, "tm0TestType", criteria.testType)
					&& ObjectModel.matches(instance, "tm0ExecutionSystem", criteria.executionSystem)
					&& ObjectModel.matches(instance, "tm0ExecutionScope", criteria.executionScope)
					&& ObjectModel.matches(instance, "tm0TestTemplate", criteria.testTemplate)
					&& (scope == null || scope.contains(instance.getProperty("tm0OwningObject")))
					&& (criteria.referredObjects.length == 0 || ObjectModel.refersTo(instance, criteria.referredObjects)))
				{
					found.add(instance);
				}
			}
			response.searchResults[i] = new TestInstanceSearchResult();
			response.searchResults[i].clientId = criteria.clientId;
			response.searchResults[i].testInstances = found.toArray(new ModelObject[0]);
		}
		return response;
	}

	/**
	 * Sets the instance's tm0TestSteps to the steps' descriptions, one a line, and its tm0Placemarks to their placemarks.
	 */
	private void setSteps(ModelObject instance, TestStepInfo[] steps)
	{
		List<String> lines = new ArrayList<String>();
		List<ModelObject> placemarks = new ArrayList<ModelObject>();
		for (TestStepInfo step : steps)
		{
			lines.add(step.stepDesc);
			placemarks.addAll(placemarks(step.testPlacemarks));
		}
		instance.setProperty("tm0TestSteps", String.join("\n", lines));
		instance.setProperty("tm0Placemarks", placemarks.toArray(new ModelObject[0]));
	}

	/**
	 * Returns the objects of the given uids, skipping the unknown ones.
	 */
	private List<ModelObject> placemarks(String[] uids)
	{
		List<ModelObject> placemarks = new ArrayList<ModelObject>();
		for (String uid : uids)
		{
			ModelObject placemark = connection.getObject(uid);
			if (placemark != null)
			{
				placemarks.add(placemark);
			}
		}
		return placemarks;
	}
}
