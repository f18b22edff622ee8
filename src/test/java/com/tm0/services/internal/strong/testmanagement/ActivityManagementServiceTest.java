/*
 * Builds activities and their test results through the public 2014-06 createTestActivities, then
 * checks that the internal getTestResults returns them per input, and that inputs without a usable
 * object give partial errors instead of outputs. JUnit 4 makes a new instance of the class for
 * each test method, so the connection and service fields start empty for every test.
 */
package com.tm0.services.internal.strong.testmanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.tm0.services.internal.strong.testmanagement._2014_12.ActivityManagement.TestResultsInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.ActivityManagement.TestResultsResponse;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.CreateTestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestActivityInfo;

import org.junit.Test;

/**
 * Tests of the internal 2014-12 ActivityManagementService.
 */
public class ActivityManagementServiceTest
{
	/**
	 * The service under test and the public service that builds the fixture both work through this
	 * one connection, so the activities created in a test are the ones getTestResults is asked
	 * about.
	 */
	private final Connection connection = new Connection();
	private final ActivityManagementService service = ActivityManagementService.getService(connection);

	/**
	 * Each test leaves one of testActivity and testInstance null, and that is how it chooses
	 * whether an activity or an instance is asked about.
	 */
	private static TestResultsInputInfo input(String clientId, ModelObject testActivity, ModelObject testInstance)
	{
		TestResultsInputInfo input = new TestResultsInputInfo();
		input.clientId = clientId;
		input.testActivity = testActivity;
		input.testInstance = testInstance;
		return input;
	}

	/**
	 * getTestResults: an activity's results, then those of each activity of an instance.
	 */
	@Test
	public void givesTheResultsOfAnActivityOrOfEachActivityOfAnInstance()
	{
		ModelObject instance = connection.createObject("TM0TestIns");
		CreateTestActivityInfo create = new CreateTestActivityInfo();
		create.testInstance = instance;
		create.activityInfoList = new TestActivityInfo[] { new TestActivityInfo(), new TestActivityInfo() };
		create.activityInfoList[0].transientFileTickets = "a.log,b.log";
		create.activityInfoList[1].transientFileTickets = "c.log";
		// The fully qualified name selects the public 2014-06 service, whose simple name clashes
		// with the internal class under test. Its setActivity splits each ticket string on commas
		// and makes one TM0TestResult per ticket, so activities[0] gets a.log and b.log and
		// activities[1] gets c.log, in creation order.
		ModelObject[] activities = com.tm0.services.strong.testmanagement.ActivityManagementService.getService(connection)
			.createTestActivities(new CreateTestActivityInfo[] { create }).testInst2ActivsMap.get(instance);

		// The instance input is expected to expand into one output per activity of the instance,
		// so two inputs yield three outputs: c.log for the activity, then the instance's two
		// activities in order.
		TestResultsResponse response = service.getTestResults(new TestResultsInputInfo[] {
			input("activity", activities[1], null), input("instance", null, instance) });

		assertEquals(3, response.testResultsOutput.length);
		assertEquals("activity", response.testResultsOutput[0].clientId);
		assertEquals("c.log", response.testResultsOutput[0].testResults[0].getProperty("object_name"));
		assertEquals("instance", response.testResultsOutput[1].clientId);
		assertArrayEquals((ModelObject[]) activities[0].getProperty("tm0TestResults"),
			response.testResultsOutput[1].testResults);
		assertEquals(2, response.testResultsOutput[1].testResults.length);
		assertArrayEquals((ModelObject[]) activities[1].getProperty("tm0TestResults"),
			response.testResultsOutput[2].testResults);
		assertEquals(0, response.srvcData.sizeOfPartialErrors());
	}

	/**
	 * getTestResults: no object, or one of the wrong type, is a partial error.
	 */
	@Test
	public void failsForAMissingOrWronglyTypedObject()
	{
		ModelObject instance = connection.createObject("TM0TestIns");

		// The second input puts a test instance where an activity is wanted and the third an
		// activity where an instance is wanted; both count as wrongly typed, like the first input,
		// which has neither.
		TestResultsResponse response = service.getTestResults(new TestResultsInputInfo[] { input("none", null, null),
			input("activity", instance, null), input("instance", null, connection.createObject("TM0TestActivity")) });

		// No output at all is expected, and partial errors keep input order, so index 1 is the
		// misplaced instance, reported as its clientId, a colon and the message.
		assertEquals(0, response.testResultsOutput.length);
		assertEquals(3, response.srvcData.sizeOfPartialErrors());
		assertEquals("activity: has no test activity or test instance", response.srvcData.getPartialError(1));
	}
}
