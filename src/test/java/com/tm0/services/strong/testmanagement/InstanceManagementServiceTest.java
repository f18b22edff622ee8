/*
 * Drives the instance service against one in-memory Connection. Test instances are made through
 * the service's own create calls, then edited, deleted or searched. Results are checked on model
 * object properties and on the returned ServiceData. Lines from Bom act as owners, placemarks and
 * search scopes, with child lines linking them into a tree. The delete test also calls the
 * activity service on the same connection, since deleting an instance is expected to take its
 * activities and their results with it.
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
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.EditTestInstanceInfo;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstanceInfo;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstanceSearchCriteria;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstanceSearchResult;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstanceTemplateInfo;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstancesResponse;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestStepInfo;

import org.junit.Test;

/**
 * Tests of the 2014-06 InstanceManagementService.
 */
public class InstanceManagementServiceTest
{
	/**
	 * A fresh Connection per test method, so objects and uids from one test never show up in
	 * another's searches.
	 */
	private final Connection connection = new Connection();
	private final InstanceManagementService service = InstanceManagementService.getService(connection);

	/**
	 * Placemarks are passed as uid strings, which the service resolves to objects on the
	 * connection.
	 */
	private static TestStepInfo step(String description, String... placemarks)
	{
		TestStepInfo step = new TestStepInfo();
		step.stepDesc = description;
		step.testPlacemarks = placemarks;
		return step;
	}

	/**
	 * Creates one instance from a name, a type and an owner that may be null, and returns the
	 * first and only entry of the response.
	 */
	private ModelObject create(String name, String type, ModelObject owner)
	{
		TestInstanceInfo info = new TestInstanceInfo();
		info.testName = name;
		info.testType = type;
		info.owningObject = owner;
		return service.createTestInstances(new TestInstanceInfo[] { info }).testInstances[0];
	}

	/**
	 * createTestInstances: fields, steps and placemarks.
	 */
	@Test
	public void createsTestInstancesWithTheirStepsAndPlacemarks()
	{
		ModelObject wheel = Bom.line(connection, "Wheel", "1");
		TestInstanceInfo info = new TestInstanceInfo();
		info.testName = "Brake test";
		info.executionSystem = "Rig";
		info.owningObject = wheel;
		// The second placemark is no uid on the connection, and the check below expects only the
		// wheel, so an unresolved placemark is left out.
		info.testSteps = new TestStepInfo[] { step("Turn Wheel", wheel.getUid(), "unknown"), step("Check light") };

		TestInstancesResponse response = service.createTestInstances(new TestInstanceInfo[] { info });

		ModelObject instance = response.testInstances[0];
		assertEquals("TM0TestIns", instance.getType());
		assertEquals("Brake test", instance.getProperty("object_name"));
		assertEquals("Rig", instance.getProperty("tm0ExecutionSystem"));
		assertSame(wheel, instance.getProperty("tm0OwningObject"));
		// The step descriptions are joined with a newline into one string property: Turn Wheel,
		// then Check light.
		assertEquals("Turn Wheel\nCheck light", instance.getProperty("tm0TestSteps"));
		assertArrayEquals(new ModelObject[] { wheel }, (ModelObject[]) instance.getProperty("tm0Placemarks"));
		// The new instance is also the first object recorded as created.
		assertSame(instance, response.srvcData.getCreatedObject(0));
	}

	/**
	 * createTestInstancesFromTemplate, and a missing template.
	 */
	@Test
	public void createsFromATemplateAndReportsAMissingTemplate()
	{
		ModelObject template = connection.createObject("TM0TestTemplate");
		template.setProperty("tm0TestSteps", "Open door");
		ModelObject door = Bom.line(connection, "Door", "2");
		// No template is set, so this input fails with a partial error and creates nothing, while
		// the input after it still runs.
		TestInstanceTemplateInfo missing = new TestInstanceTemplateInfo();
		missing.clientId = "missing";
		TestInstanceTemplateInfo info = new TestInstanceTemplateInfo();
		info.testName = "Door test";
		info.testTemplate = template;
		info.testPlacemarks = new String[] { door.getUid() };

		TestInstancesResponse response = service.createTestInstancesFromTemplate(
			new TestInstanceTemplateInfo[] { missing, info });

		// One instance for two inputs, since the input without a template produced none.
		assertEquals(1, response.testInstances.length);
		ModelObject instance = response.testInstances[0];
		assertEquals("Door test", instance.getProperty("object_name"));
		// The steps are copied from the template, and the instance keeps a link to the template it
		// came from.
		assertEquals("Open door", instance.getProperty("tm0TestSteps"));
		assertSame(template, instance.getProperty("tm0TestTemplate"));
		assertArrayEquals(new ModelObject[] { door }, (ModelObject[]) instance.getProperty("tm0Placemarks"));
		assertEquals(1, response.srvcData.sizeOfPartialErrors());
		assertEquals("missing: has no test template", response.srvcData.getPartialError(0));
	}

	/**
	 * editTestInstances: set fields changed, the rest left, a missing instance.
	 */
	@Test
	public void editsOnlyTheFieldsThatAreSet()
	{
		ModelObject instance = create("Old", "Manual", null);
		EditTestInstanceInfo edit = new EditTestInstanceInfo();
		edit.testInstance = instance;
		edit.testName = "New";
		// Only name and steps are set; the unset type must not overwrite the stored value Manual.
		edit.testSteps = new TestStepInfo[] { step("Step one") };
		EditTestInstanceInfo missing = new EditTestInstanceInfo();
		missing.clientId = "missing";

		// The failing input comes first, so the edit still landing shows that one bad input does
		// not stop the rest.
		TestInstancesResponse response = service.editTestInstances(new EditTestInstanceInfo[] { missing, edit });

		assertArrayEquals(new ModelObject[] { instance }, response.testInstances);
		assertEquals("New", instance.getProperty("object_name"));
		assertEquals("Manual", instance.getProperty("tm0TestType"));
		assertEquals("Step one", instance.getProperty("tm0TestSteps"));
		assertSame(instance, response.srvcData.getUpdatedObject(0));
		assertEquals("missing: has no test instance", response.srvcData.getPartialError(0));
	}

	/**
	 * deleteTestInstances: the instance with its activities and results.
	 */
	@Test
	public void deletesAnInstanceWithItsActivitiesAndResults()
	{
		ModelObject instance = create("Run", "", null);
		CreateTestActivityInfo input = new CreateTestActivityInfo();
		input.testInstance = instance;
		// A blank activity info with one ticket yields one activity holding one result, making
		// three objects in all to delete.
		input.activityInfoList = new TestActivityInfo[] { new TestActivityInfo() };
		input.activityInfoList[0].transientFileTickets = "ticket";
		ModelObject activity = ActivityManagementService.getService(connection)
			.createTestActivities(new CreateTestActivityInfo[] { input }).testInst2ActivsMap.get(instance)[0];
		ModelObject result = ((ModelObject[]) activity.getProperty("tm0TestResults"))[0];

		ServiceData data = service.deleteTestInstances(new ModelObject[] { instance });

		// Instance, activity and result make three deleted uids; the instance's uid is last, so
		// its dependants are recorded before it.
		assertEquals(3, data.sizeOfDeletedObjects());
		assertEquals(instance.getUid(), data.getDeletedObject(2));
		for (ModelObject deleted : new ModelObject[] { instance, activity, result })
		{
			assertNull(connection.getObject(deleted.getUid()));
		}
	}

	/**
	 * getTestInstances: each criterion alone.
	 */
	@Test
	public void searchesByEveryCriterionThatIsSet()
	{
		ModelObject wheel = Bom.line(connection, "Wheel", "1");
		ModelObject car = Bom.line(connection, "Car", "0", wheel);
		ModelObject other = Bom.line(connection, "Other", "3");
		// Brake is owned by the wheel inside the car's tree, while Light is owned by a line
		// outside it.
		ModelObject brake = create("Brake", "Manual", wheel);
		ModelObject light = create("Light", "Manual", other);
		ModelObject template = connection.createObject("TM0TestTemplate");
		TestInstanceTemplateInfo fromTemplate = new TestInstanceTemplateInfo();
		fromTemplate.testName = "Brake";
		fromTemplate.testTemplate = template;
		// The templated instance shares the name Brake but has no type, so the name and type
		// searches split it from the other two.
		ModelObject templated = service.createTestInstancesFromTemplate(
			new TestInstanceTemplateInfo[] { fromTemplate }).testInstances[0];

		TestInstanceSearchCriteria all = new TestInstanceSearchCriteria();
		all.clientId = "all";
		TestInstanceSearchCriteria byName = new TestInstanceSearchCriteria();
		byName.testName = "Brake";
		TestInstanceSearchCriteria byType = new TestInstanceSearchCriteria();
		byType.testType = "Manual";
		TestInstanceSearchCriteria byTemplate = new TestInstanceSearchCriteria();
		byTemplate.testTemplate = template;
		TestInstanceSearchCriteria byScope = new TestInstanceSearchCriteria();
		byScope.searchScope = car;
		TestInstanceSearchCriteria byReference = new TestInstanceSearchCriteria();
		byReference.referredObjects = new ModelObject[] { other };

		TestInstanceSearchCriteria[] criteria = { all, byName, byType, byTemplate, byScope, byReference };
		// The name matches Brake and its templated namesake, the type matches the two Manual
		// instances, and the car's scope reaches Brake through its wheel. The referred line finds
		// Light, which it owns. Every list is in creation order.
		ModelObject[][] expected = { { brake, light, templated }, { brake, templated }, { brake, light }, { templated },
			{ brake }, { light } };
		TestInstanceSearchResult[] results = service.getTestInstances(criteria).searchResults;
		for (int i = 0; i < criteria.length; i++)
		{
			assertArrayEquals(expected[i], results[i].testInstances);
		}
		// The clientId of each criterion comes back on its own result.
		assertEquals("all", results[0].clientId);
	}
}
