/*
 * Exercises the activity service against one in-memory Connection. Each test makes test instances
 * with connection.createObject and adds activities through the service's own create call. It then
 * reads the outcome from model object properties and from the returned ServiceData. The create
 * helper is the setup path for the edit, delete, error and search tests. The links run both ways:
 * the instance lists its activities under tm0Activities, and each activity points back through
 * tm0TestInstance.
 */
package com.tm0.services.strong.testmanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.CreateTestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.DeleteTestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.EditTestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestActivitySearchCriteria;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestActivitySearchResult;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestInstanceActivitiesResponse;

import java.util.Calendar;

import org.junit.Test;

/**
 * Tests of the 2014-06 ActivityManagementService.
 */
public class ActivityManagementServiceTest
{
	/**
	 * JUnit makes a new test object for each test method, so every test starts with an empty
	 * Connection whose uid counter starts over.
	 */
	private final Connection connection = new Connection();
	private final ActivityManagementService service = ActivityManagementService.getService(connection);

	/**
	 * Builds an activity input with only the type and the comma-separated file tickets set;
	 * callers set any other field on the returned object afterwards.
	 */
	private static TestActivityInfo info(String type, String tickets)
	{
		TestActivityInfo info = new TestActivityInfo();
		info.activityType = type;
		info.transientFileTickets = tickets;
		return info;
	}

	/**
	 * Creates all given activities on one instance in a single call and returns just that
	 * instance's entry of the response map, in input order.
	 */
	private ModelObject[] create(ModelObject instance, TestActivityInfo... infos)
	{
		CreateTestActivityInfo input = new CreateTestActivityInfo();
		input.testInstance = instance;
		input.activityInfoList = infos;
		return service.createTestActivities(new CreateTestActivityInfo[] { input }).testInst2ActivsMap.get(instance);
	}

	/**
	 * createTestActivities: the activities and a result for each ticket.
	 */
	@Test
	public void createsActivitiesWithATestResultForEachTicket()
	{
		ModelObject instance = connection.createObject("TM0TestIns");
		CreateTestActivityInfo input = new CreateTestActivityInfo();
		input.testInstance = instance;
		// The first ticket list has padding and a blank middle entry, yet the asserts below expect
		// exactly two results named a.log and b.log, so entries are trimmed and blanks skipped;
		// the empty list of the second activity gives no results.
		input.activityInfoList = new TestActivityInfo[] { info("PerformTest", " a.log, ,b.log "), info("Comment", "") };
		input.activityInfoList[0].executionResultStatus = "Passed";

		TestInstanceActivitiesResponse response = service.createTestActivities(new CreateTestActivityInfo[] { input });

		ModelObject[] activities = response.testInst2ActivsMap.get(instance);
		assertEquals(2, activities.length);
		assertArrayEquals(activities, (ModelObject[]) instance.getProperty("tm0Activities"));
		assertEquals("PerformTest", activities[0].getProperty("tm0ActivityType"));
		assertEquals("Passed", activities[0].getProperty("tm0ExecutionResultStatus"));
		assertSame(instance, activities[0].getProperty("tm0TestInstance"));
		ModelObject[] results = (ModelObject[]) activities[0].getProperty("tm0TestResults");
		assertEquals("a.log", results[0].getProperty("object_name"));
		assertEquals("b.log", results[1].getProperty("object_name"));
		assertEquals(2, results.length);
		// An activity created without tickets has no result list at all, so the property reads as
		// null rather than an empty array.
		assertNull(activities[1].getProperty("tm0TestResults"));
		// Two activities plus the two results of the first one make four created objects.
		assertEquals(4, response.srvcData.sizeOfCreatedObjects());
	}

	/**
	 * editTestActivities: set fields changed, results added.
	 */
	@Test
	public void editsTheSetFieldsAndAddsResults()
	{
		ModelObject instance = connection.createObject("TM0TestIns");
		ModelObject activity = create(instance, info("PerformTest", "a.log"))[0];
		EditTestActivityInfo edit = new EditTestActivityInfo();
		edit.testActivity = activity;
		// The empty activity type leaves the stored type unchanged, as checked below, while the
		// new ticket adds a result to the existing one: 1 + 1 = 2.
		edit.newActivityInfo = info("", "b.log");
		edit.newActivityInfo.activityComment = "again";

		TestInstanceActivitiesResponse response = service.editTestActivities(new EditTestActivityInfo[] { edit });

		assertArrayEquals(new ModelObject[] { activity }, response.testInst2ActivsMap.get(instance));
		assertEquals("PerformTest", activity.getProperty("tm0ActivityType"));
		assertEquals("again", activity.getProperty("tm0ActivityComment"));
		assertEquals(2, ((ModelObject[]) activity.getProperty("tm0TestResults")).length);
		// The edited activity is reported as updated, and the response map is keyed by its
		// instance even though the edit input names no instance.
		assertSame(activity, response.srvcData.getUpdatedObject(0));
	}

	/**
	 * deleteTestActivities: the activity and its results go, the others stay.
	 */
	@Test
	public void deletesActivitiesWithTheirResults()
	{
		ModelObject instance = connection.createObject("TM0TestIns");
		ModelObject[] activities = create(instance, info("PerformTest", "a.log"), info("Comment", ""));
		DeleteTestActivityInfo input = new DeleteTestActivityInfo();
		input.testInstance = instance;
		input.testActivities = new ModelObject[] { activities[0] };

		ServiceData data = service.deleteTestActivities(new DeleteTestActivityInfo[] { input });

		// Deleting the first activity removes it and its single result, giving two uids. The
		// activity's uid is at index 1, so its result is recorded before it.
		assertEquals(2, data.sizeOfDeletedObjects());
		assertEquals(activities[0].getUid(), data.getDeletedObject(1));
		assertNull(connection.getObject(activities[0].getUid()));
		// The surviving activity stays listed on the instance; the deleted one is taken out of
		// tm0Activities.
		assertArrayEquals(new ModelObject[] { activities[1] }, (ModelObject[]) instance.getProperty("tm0Activities"));
	}

	/**
	 * The partial errors of create, edit and delete.
	 */
	@Test
	public void reportsInputsThatLackTheirObjects()
	{
		ModelObject instance = connection.createObject("TM0TestIns");
		// The activity belongs to another instance, so deleting it through the instance made on
		// the line above must fail.
		ModelObject activity = create(connection.createObject("TM0TestIns"), info("Comment", ""))[0];
		CreateTestActivityInfo create = new CreateTestActivityInfo();
		create.clientId = "create";
		EditTestActivityInfo edit = new EditTestActivityInfo();
		edit.clientId = "edit";
		DeleteTestActivityInfo foreign = new DeleteTestActivityInfo();
		foreign.testInstance = instance;
		foreign.testActivities = new ModelObject[] { activity };
		DeleteTestActivityInfo noInstance = new DeleteTestActivityInfo();
		// With no instance at all this input fails too, giving the second partial error, whose
		// text the test leaves unchecked.
		noInstance.testActivities = new ModelObject[] { activity };

		assertEquals("create: has no test instance", service.createTestActivities(
			new CreateTestActivityInfo[] { create }).srvcData.getPartialError(0));
		assertEquals("edit: has no test activity", service.editTestActivities(
			new EditTestActivityInfo[] { edit }).srvcData.getPartialError(0));
		ServiceData data = service.deleteTestActivities(new DeleteTestActivityInfo[] { foreign, noInstance });
		assertEquals(2, data.sizeOfPartialErrors());
		assertEquals(activity.getUid() + ": is not an activity of the test instance", data.getPartialError(0));
		// Neither failing input deletes anything, and the activity is still found on the
		// connection afterwards.
		assertEquals(0, data.sizeOfDeletedObjects());
		assertSame(activity, connection.getObject(activity.getUid()));
	}

	/**
	 * getTestActivities: each filter alone.
	 */
	@Test
	public void searchesByInstanceScopeTypeAndDate()
	{
		ModelObject wheel = Bom.line(connection, "Wheel", "1");
		// Wheel is a child line of Car, so a search scoped to Car reaches the instance assigned to
		// Wheel as well as the one owned by Car.
		ModelObject car = Bom.line(connection, "Car", "0", wheel);
		ModelObject owned = connection.createObject("TM0TestIns");
		owned.setProperty("tm0OwningObject", car);
		ModelObject assigned = connection.createObject("TM0TestIns");
		assigned.setProperty("tm0AssignedTo", wheel);
		ModelObject outside = connection.createObject("TM0TestIns");
		ModelObject perform = create(owned, info("PerformTest", ""))[0];
		ModelObject comment = create(assigned, info("Comment", ""))[0];
		ModelObject other = create(outside, info("Comment", ""))[0];
		Calendar earlier = Calendar.getInstance();
		// A day before now: every object here was created just now, so the date filter matches
		// nothing.
		earlier.add(Calendar.DAY_OF_MONTH, -1);

		TestActivitySearchCriteria byInstance = new TestActivitySearchCriteria();
		byInstance.clientId = "instance";
		byInstance.testInstance = assigned;
		TestActivitySearchCriteria byScope = new TestActivitySearchCriteria();
		byScope.searchScope = car;
		TestActivitySearchCriteria all = new TestActivitySearchCriteria();
		TestActivitySearchCriteria byType = new TestActivitySearchCriteria();
		byType.activityType = "Comment";
		TestActivitySearchCriteria byDate = new TestActivitySearchCriteria();
		byDate.createdBeforeDate = earlier;

		TestActivitySearchResult[] results = service.getTestActivities(
			new TestActivitySearchCriteria[] { byInstance, byScope, all, byType, byDate }).searchResults;

		assertEquals("instance", results[0].clientId);
		// Each criterion yields one result in input order, echoing its clientId; matches come back
		// in creation order.
		assertArrayEquals(new ModelObject[] { comment }, results[0].testActivities);
		// The instance outside the car's tree is left out, so its activity is missing here but
		// present in the unfiltered search below.
		assertArrayEquals(new ModelObject[] { perform, comment }, results[1].testActivities);
		assertArrayEquals(new ModelObject[] { perform, comment, other }, results[2].testActivities);
		// Only the type filter is set, so the Comment activities of both instances match and the
		// PerformTest one does not.
		assertArrayEquals(new ModelObject[] { comment, other }, results[3].testActivities);
		assertEquals(0, results[4].testActivities.length);
	}
}
