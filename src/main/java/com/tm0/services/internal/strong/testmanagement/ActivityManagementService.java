/*
 * Collects test results per activity. An input's testActivity is used when it is set and of type
 * TM0TestActivity; otherwise the tm0Activities of its testInstance are used when that instance is
 * of type TM0TestIns. Each activity found becomes one output that carries the input's clientId and
 * the activity's tm0TestResults. An input that yields neither gets a partial error and no output.
 */
package com.tm0.services.internal.strong.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.internal.strong.testmanagement._2014_12.ActivityManagement;
import com.tm0.services.strong.testmanagement.ObjectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal 2014-12 ActivityManagement service: gives the test results of test activities.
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
	 * Gives the test results of each input's test activity, or of each activity of its test instance.
	 */
	@Override
	public TestResultsResponse getTestResults(TestResultsInputInfo[] inTestResultsInput)
	{
		TestResultsResponse response = new TestResultsResponse();
		response.srvcData = new ServiceData();
		List<TestResultsOutput> outputs = new ArrayList<TestResultsOutput>();
		for (TestResultsInputInfo input : inTestResultsInput)
		{
			// Stays null unless one of the type checks passes. An activity of the wrong type does
			// not fall back to the instance; it ends in the partial error below.
			ModelObject[] activities = null;
			if (input.testActivity != null)
			{
				if ("TM0TestActivity".equals(input.testActivity.getType()))
				{
					activities = new ModelObject[] { input.testActivity };
				}
			}
			else if (input.testInstance != null && "TM0TestIns".equals(input.testInstance.getType()))
			{
				activities = ObjectModel.objects(input.testInstance, "tm0Activities");
			}
			if (activities == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test activity or test instance");
				continue;
			}
			for (ModelObject activity : activities)
			{
				// One output per activity, so an instance with two activities gives two outputs
				// with the same clientId, and outputs cannot be matched to inputs by position.
				TestResultsOutput output = new TestResultsOutput();
				output.clientId = input.clientId;
				output.testResults = ObjectModel.objects(activity, "tm0TestResults");
				outputs.add(output);
			}
		}
		response.testResultsOutput = outputs.toArray(new TestResultsOutput[0]);
		return response;
	}
}
