package com.tm0.services.strong.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The 2014-06 ActivityManagement service: creates, edits, deletes and searches the activities (TM0TestActivity)
 * of test instances, and keeps their test results (TM0TestResult).
 */
public class ActivityManagementService implements ActivityManagement
{
	private final Connection connection;

	private ActivityManagementService(Connection connection)
	{
		this.connection = connection;
	}

	/**
	 * Returns the service that works through the given connection.
	 */
	public static ActivityManagementService getService(Connection connection)
	{
		return new ActivityManagementService(connection);
	}

	/**
	 * Creates the activities of each input on its test instance, with a test result for each file ticket.
	 */
	@Override
	public TestInstanceActivitiesResponse createTestActivities(CreateTestActivityInfo[] inTestActivityInput)
	{
		TestInstanceActivitiesResponse response = new TestInstanceActivitiesResponse();
		response.srvcData = new ServiceData();
		for (CreateTestActivityInfo input : inTestActivityInput)
		{
			if (input.testInstance == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test instance");
				continue;
			}
			for (TestActivityInfo info : input.activityInfoList)
			{
				ModelObject activity = ObjectModel.create(connection, response.srvcData, "TM0TestActivity");
				activity.setProperty("tm0TestInstance", input.testInstance);
				ObjectModel.append(input.testInstance, "tm0Activities", activity);
				setActivity(activity, info, response.srvcData);
				response.testInst2ActivsMap.put(input.testInstance,
					ObjectModel.add(response.testInst2ActivsMap.get(input.testInstance), activity));
			}
		}
		return response;
	}

	/**
	 * Removes each listed activity from its test instance and deletes it with its test results.
	 */
	@Override
	public ServiceData deleteTestActivities(DeleteTestActivityInfo[] inTestActivityInput)
	{
		ServiceData data = new ServiceData();
		for (DeleteTestActivityInfo input : inTestActivityInput)
		{
			for (ModelObject activity : input.testActivities)
			{
				List<ModelObject> activities = new ArrayList<ModelObject>();
				if (input.testInstance != null)
				{
					activities.addAll(Arrays.asList(ObjectModel.objects(input.testInstance, "tm0Activities")));
				}
				if (!activities.remove(activity))
				{
					data.addPartialError(activity.getUid(), "is not an activity of the test instance");
					continue;
				}
				input.testInstance.setProperty("tm0Activities", activities.toArray(new ModelObject[0]));
				ObjectModel.delete(connection, data, activity);
			}
		}
		return data;
	}

	/**
	 * Sets on each input's activity the fields that it sets, and adds a test result for each file ticket.
	 */
	@Override
	public TestInstanceActivitiesResponse editTestActivities(EditTestActivityInfo[] inEditTestActivityInput)
	{
		TestInstanceActivitiesResponse response = new TestInstanceActivitiesResponse();
		response.srvcData = new ServiceData();
		for (EditTestActivityInfo input : inEditTestActivityInput)
		{
			if (input.testActivity == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test activity");
				continue;
			}
			setActivity(input.testActivity, input.newActivityInfo, response.srvcData);
			response.srvcData.addUpdatedObject(input.testActivity);
			ModelObject instance = (ModelObject) input.testActivity.getProperty("tm0TestInstance");
			response.testInst2ActivsMap.put(instance, ObjectModel.add(response.testInst2ActivsMap.get(instance),
				input.testActivity));
		}
		return response;
	}

	/**
	 * Finds for each criteria the activities of its test instance, or of the test instances in its search scope,
	 * of its activity type and created before its date, where it sets them.
	 */
	@Override
	public TestActivitySearchResponse getTestActivities(TestActivitySearchCriteria[] inSrvCrit)
	{
		TestActivitySearchResponse response = new TestActivitySearchResponse();
		response.srvcData = new ServiceData();
		response.searchResults = new TestActivitySearchResult[inSrvCrit.length];
		for (int i = 0; i < inSrvCrit.length; i++)
		{
			TestActivitySearchCriteria criteria = inSrvCrit[i];
			List<ModelObject> instances = criteria.testInstance != null ? Collections.singletonList(criteria.testInstance)
				: ObjectModel.instancesIn(connection, criteria.searchScope);
			List<ModelObject> found = new ArrayList<ModelObject>();
			for (ModelObject instance : instances)
			{
				for (ModelObject activity : ObjectModel.objects(instance, "tm0Activities"))
				{
					if (ObjectModel.matches(activity, "tm0ActivityType", criteria.activityType)
						&& (criteria.createdBeforeDate == null
							|| ((Calendar) activity.getProperty("creation_date")).before(criteria.createdBeforeDate)))
					{
						found.add(activity);
					}
				}
			}
			response.searchResults[i] = new TestActivitySearchResult();
			response.searchResults[i].clientId = criteria.clientId;
			response.searchResults[i].testActivities = found.toArray(new ModelObject[0]);
		}
		return response;
	}

	/**
	 * Sets on the activity the fields that the info sets, and adds a test result for each of its file tickets.
	 */
	private void setActivity(ModelObject activity, TestActivityInfo info, ServiceData data)
	{
		ObjectModel.set(activity, "tm0ActivityId", info.activityId);
		ObjectModel.set(activity, "tm0ActivityType", info.activityType);
		ObjectModel.set(activity, "tm0ActivityComment", info.activityComment);
		ObjectModel.set(activity, "tm0ExecutionResultStatus", info.executionResultStatus);
		ObjectModel.set(activity, "tm0ActivityDate", info.activityDate);
		if (info.transientFileTickets == null)
		{
			return;
		}
		for (String ticket : info.transientFileTickets.split(","))
		{
			if (!ticket.trim().isEmpty())
			{
				ModelObject result = ObjectModel.create(connection, data, "TM0TestResult");
				result.setProperty("object_name", ticket.trim());
				ObjectModel.append(activity, "tm0TestResults", result);
			}
		}
	}
}
