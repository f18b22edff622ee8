/*
 * Exercises the internal InstanceManagementService across its 2014-12, 2015-03 and 2015-10
 * operations on one connection: test cases and the instances made from them, edits, clone stable
 * id chains, splitting steps into text and placemarks or placeholders, generic object creation and
 * editing, and instance search. Each test builds its own objects, and a small BOM tree held in
 * fields supplies the lines that placemarks and scopes resolve to. Most tests mix a valid input
 * with a missing or incomplete one and check both the result and the partial error, whose text is
 * the clientId, a colon and the message.
 */
package com.tm0.services.internal.strong.testmanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.BOMLineCloneStableIdChainInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.BOMLineCloneStableIdChainResponse;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.EditTestInstanceInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestCaseInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestCaseResult;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestInstFromTestCaseInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResponse;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TextSegmentOrPlaceMarkInfo;
import com.tm0.services.internal.strong.testmanagement._2015_03.InstanceManagement.CreateObjectInfo;
import com.tm0.services.internal.strong.testmanagement._2015_03.InstanceManagement.CreateObjectsResponse;
import com.tm0.services.internal.strong.testmanagement._2015_03.InstanceManagement.EditObjectInfo;
import com.tm0.services.internal.strong.testmanagement._2015_03.InstanceManagement.TestInstancesSearchCriteria;
import com.tm0.services.internal.strong.testmanagement._2015_03.InstanceManagement.TestInstancesSearchResult;
import com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement;
import com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TextSegmentOrPlaceholderInfo;
import com.tm0.services.strong.testmanagement.Bom;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstancesResponse;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

/**
 * Tests of the internal 2014-12, 2015-03 and 2015-10 InstanceManagementService.
 */
public class InstanceManagementServiceTest
{
	/**
	 * JUnit 4 makes a new instance per test method, so the connection, the service and the BOM
	 * lines below are rebuilt for each test and no state carries over between tests.
	 */
	private final Connection connection = new Connection();
	private final InstanceManagementService service = InstanceManagementService.getService(connection);
	private final ModelObject wheel = Bom.line(connection, "Wheel", "w1");
	/**
	 * The tests expect wheel to lie below axle: axle's scope resolves the word Wheel to wheel, and
	 * the chain a1/w1 walks from axle to wheel. Brake stands alone until the clone-chain test puts
	 * it beside axle under a Car line.
	 */
	private final ModelObject axle = Bom.line(connection, "Axle", "a1", wheel);
	private final ModelObject brake = Bom.line(connection, "Brake", "b1");

	/**
	 * Every call makes item TC-1 at revision A with expected result Stops, so the steps text is
	 * the only thing that varies between test cases.
	 */
	private TestCaseResult testCase(String steps)
	{
		TestCaseInputInfo input = new TestCaseInputInfo();
		input.itemId = "TC-1";
		input.revisionId = "A";
		input.expectedResult = "Stops";
		input.steps = steps;
		return service.createTestCases(new TestCaseInputInfo[] { input }).testCaseResults[0];
	}

	/**
	 * Fixes the owning user to alice, which the instance-from-case test reads back as owning_user.
	 */
	private static TestInstFromTestCaseInfo fromCase(String clientId, ModelObject testCase, String testSteps)
	{
		TestInstFromTestCaseInfo input = new TestInstFromTestCaseInfo();
		input.clientId = clientId;
		input.testCase = testCase;
		input.testSteps = testSteps;
		input.owningUserName = "alice";
		return input;
	}

	/**
	 * A bare TM0TestIns with only its steps text set serves as the object for step parsing and
	 * editing; in the search test the two made here are the only instances the connection holds.
	 */
	private ModelObject testObject(String steps)
	{
		ModelObject testObject = connection.createObject("TM0TestIns");
		testObject.setProperty("tm0TestSteps", steps);
		return testObject;
	}

	/**
	 * Callers pass an empty array for lines on text segments, so the check requires an empty array
	 * there rather than null.
	 */
	private static void assertContent(String type, String value, ModelObject[] lines, TextSegmentOrPlaceMarkInfo content)
	{
		assertEquals(type, content.elementType);
		assertEquals(value, content.textSegOrPlaceMarkValue);
		assertArrayEquals(lines, content.bomlines);
	}

	/**
	 * createTestCases: the item and its revision.
	 */
	@Test
	public void createsATestCaseItemAndItsRevision()
	{
		TestCaseResult result = testCase("Press pedal");

		// The item and revision are expected to be linked both ways: the revision as the only
		// entry in the item's revision_list, and the item as the revision's items_tag.
		assertEquals("TC-1", result.testCaseItem.getProperty("item_id"));
		assertArrayEquals(new ModelObject[] { result.testCaseRev },
			(ModelObject[]) result.testCaseItem.getProperty("revision_list"));
		assertSame(result.testCaseItem, result.testCaseRev.getProperty("items_tag"));
		assertEquals("Stops", result.testCaseRev.getProperty("tm0ExpectedResult"));
		assertEquals("Press pedal", result.testCaseRev.getProperty("tm0TestSteps"));
	}

	/**
	 * createTestInstancesFromTestCase: steps and documents of the case, a missing case.
	 */
	@Test
	public void createsInstancesFromTestCasesWithTheirStepsAndDocuments()
	{
		TestCaseResult result = testCase("Press pedal");
		ModelObject spec = connection.createObject("Document");
		ModelObject report = connection.createObject("Document");
		// Spec sits on both the item and its revision while report sits only on the revision, so
		// the expected references show how an object held twice is handled.
		result.testCaseItem.setProperty("IMAN_reference", new ModelObject[] { spec });
		result.testCaseRev.setProperty("IMAN_reference", new ModelObject[] { report, spec });

		// The middle input has no test case, so it yields a partial error and no instance, and the
		// third input's instance moves up to index 1. An empty testSteps string lets the case's
		// own steps through, while a non-empty one replaces them.
		TestInstancesResponse response = service.createTestInstancesFromTestCase(new TestInstFromTestCaseInfo[] {
			fromCase("item", result.testCaseItem, ""), fromCase("none", null, ""),
			fromCase("revision", result.testCaseRev, "Own steps") });

		ModelObject fromItem = response.testInstances[0];
		assertEquals("alice", fromItem.getProperty("owning_user"));
		assertSame(result.testCaseItem, fromItem.getProperty("tm0TestCase"));
		assertEquals("Press pedal", fromItem.getProperty("tm0TestSteps"));
		// The expected order is the item's spec first, then the revision's report; spec appears
		// once although both hold it.
		assertArrayEquals(new ModelObject[] { spec, report }, (ModelObject[]) fromItem.getProperty("IMAN_reference"));
		assertEquals(2, response.testInstances.length);
		assertEquals("Own steps", response.testInstances[1].getProperty("tm0TestSteps"));
		assertEquals("none: has no test case", response.srvcData.getPartialError(0));
	}

	/**
	 * editTestInstances (2014-12): steps and owning user set, the rest left.
	 */
	@Test
	public void editsTestInstancesWithStepsAndOwningUser()
	{
		ModelObject instance = testObject("Old step");
		instance.setProperty("object_name", "Run");
		// Only the steps and owning user are set on this edit, so the name Run must survive; the
		// second edit has a clientId but no instance and must be reported, not returned.
		EditTestInstanceInfo edit = new EditTestInstanceInfo();
		edit.testInstance = instance;
		edit.testSteps = "New step";
		edit.owningUserName = "bob";
		EditTestInstanceInfo missing = new EditTestInstanceInfo();
		missing.clientId = "missing";

		TestInstancesResponse response = service.editTestInstances(new EditTestInstanceInfo[] { edit, missing });

		assertArrayEquals(new ModelObject[] { instance }, response.testInstances);
		assertEquals("New step", instance.getProperty("tm0TestSteps"));
		assertEquals("bob", instance.getProperty("owning_user"));
		assertEquals("Run", instance.getProperty("object_name"));
		assertEquals("missing: has no test instance", response.srvcData.getPartialError(0));
	}

	/**
	 * getBOMLinesFromCloneStableIdChain: a chain found, and each way one breaks.
	 */
	@Test
	public void followsCloneStableIdChainsAndReportsBrokenOnes()
	{
		ModelObject window = connection.createObject("BOMWindow");
		window.setProperty("top_line", Bom.line(connection, "Car", "c0", axle, brake));
		// Each row is a clientId and a chain of clone stable ids separated by slashes, starting
		// below the top line. Only the first resolves: x9 matches no line, the third input gets no
		// window, and the fourth gets a window without a top line.
		String[][] inputs = { { "found", "a1/w1" }, { "unknown", "a1/x9" }, { "noWindow", "a1" }, { "noTop", "a1" } };
		BOMLineCloneStableIdChainInputInfo[] chains = new BOMLineCloneStableIdChainInputInfo[inputs.length];
		for (int i = 0; i < inputs.length; i++)
		{
			chains[i] = new BOMLineCloneStableIdChainInputInfo();
			chains[i].clientId = inputs[i][0];
			chains[i].cloneStableIdChain = inputs[i][1];
			// The first two rows share the window whose top line is the Car line; the last two get
			// null here, and the fourth is then given a fresh window that has no top_line.
			chains[i].bomWindow = i < 2 ? window : null;
		}
		chains[3].bomWindow = connection.createObject("BOMWindow");

		BOMLineCloneStableIdChainResponse response = service.getBOMLinesFromCloneStableIdChain(chains);

		assertEquals(1, response.bomLinesOutput.length);
		assertEquals("found", response.bomLinesOutput[0].clientId);
		// Lines come back in chain order, one per id: a1 gives axle, then w1 gives wheel.
		assertArrayEquals(new ModelObject[] { axle, wheel }, response.bomLinesOutput[0].bomLines);
		// Three broken chains give three partial errors, and the first is for the unknown id, so
		// errors follow input order.
		assertEquals(3, response.srvcData.sizeOfPartialErrors());
		assertEquals("unknown: has no BOM line for its clone stable id chain", response.srvcData.getPartialError(0));
	}

	/**
	 * getTestSteps (2014-12): with and without a scope, and a missing object.
	 */
	@Test
	public void splitsTestStepsIntoTextAndPlacemarksOfTheScope()
	{
		TestStepsInputInfo scoped = new TestStepsInputInfo();
		scoped.clientId = "scoped";
		// The newline splits the text into two steps, and the double space shows how text segments
		// next to a placemark are trimmed and how an unscoped step is normalized.
		scoped.testObject = testObject("Turn the  Wheel then check Brake\nRemove Axle");
		scoped.bomLineScope = axle;
		TestStepsInputInfo unscoped = new TestStepsInputInfo();
		unscoped.testObject = scoped.testObject;
		TestStepsInputInfo missing = new TestStepsInputInfo();
		missing.clientId = "missing";

		// The missing input yields only a partial error and no step result, so the unscoped
		// input's result lands at index 1 of stepResults, not 2.
		TestStepsResponse response = service.getTestSteps(new TestStepsInputInfo[] { scoped, missing, unscoped });

		assertEquals("scoped", response.stepResults[0].clientId);
		assertEquals("Turn the  Wheel then check Brake\nRemove Axle", response.stepResults[0].stepsDescription);
		TestStepInfo[] steps = response.stepResults[0].steps;
		// With axle as scope, Wheel and Axle name lines inside it and become placemarks, while
		// Brake names no line in that scope and stays inside the text segment; the segment before
		// Wheel loses its trailing spaces.
		assertContent("TEXTSEG", "Turn the", new ModelObject[0], steps[0].contents[0]);
		assertContent("PLACEMARK", "Wheel", new ModelObject[] { wheel }, steps[0].contents[1]);
		assertContent("TEXTSEG", "then check Brake", new ModelObject[0], steps[0].contents[2]);
		assertContent("PLACEMARK", "Axle", new ModelObject[] { axle }, steps[1].contents[1]);
		// Without a scope no word becomes a placemark, and the whole first step is one segment
		// with its double space reduced to one.
		assertContent("TEXTSEG", "Turn the Wheel then check Brake", new ModelObject[0],
			response.stepResults[1].steps[0].contents[0]);
		assertEquals("missing: has no test object", response.srvcData.getPartialError(0));
	}

	/**
	 * createObjects: properties, links, steps, relations, and a missing type.
	 */
	@Test
	public void createsObjectsWithPropertiesLinksStepsAndRelations()
	{
		ModelObject folder = connection.createObject("Folder");
		ModelObject spec = connection.createObject("Document");
		TestStepInfo step = new TestStepInfo();
		step.contents = new TextSegmentOrPlaceMarkInfo[] { new TextSegmentOrPlaceMarkInfo(),
			new TextSegmentOrPlaceMarkInfo() };
		step.contents[0].textSegOrPlaceMarkValue = "Turn";
		step.contents[1].textSegOrPlaceMarkValue = "Wheel";
		step.contents[1].bomlines = new ModelObject[] { wheel };
		CreateObjectInfo input = new CreateObjectInfo();
		input.clientId = "new";
		input.typeName = "TM0TestIns";
		input.objectName = "Run";
		// Each typed property map holds arrays; a one-element int array is expected to be stored
		// as a single value, while the two-element string array stays an array.
		input.intProps.put("tm0Count", new int[] { 3 });
		input.stringProps.put("tm0Tags", new String[] { "a", "b" });
		input.assignedToLine = axle;
		input.testSteps = new TestStepInfo[] { step, step };
		// A secondary relation sets the named property on the new object, while a primary relation
		// sets it on the given object, so the folder's contents end up holding the new object.
		input.secondaryRelations.put("IMAN_reference", new ModelObject[] { spec });
		input.primaryRelations.put("contents", new ModelObject[] { folder });
		// With no type name nothing can be created, so this input only yields a partial error.
		CreateObjectInfo untyped = new CreateObjectInfo();
		untyped.clientId = "untyped";

		CreateObjectsResponse response = service.createObjects(new CreateObjectInfo[] { input, untyped });

		// Results are keyed by clientId, not by input position.
		ModelObject object = response.resultMap.get("new");
		assertEquals("Run", object.getProperty("object_name"));
		assertEquals(3, object.getProperty("tm0Count"));
		assertArrayEquals(new String[] { "a", "b" }, (String[]) object.getProperty("tm0Tags"));
		assertSame(axle, object.getProperty("tm0AssignedTo"));
		// The same step is given twice, and each step joins its contents with a space, so the text
		// is Turn Wheel on two lines and the placemarks hold wheel twice, with no duplicate
		// dropped.
		assertEquals("Turn Wheel\nTurn Wheel", object.getProperty("tm0TestSteps"));
		assertArrayEquals(new ModelObject[] { wheel, wheel }, (ModelObject[]) object.getProperty("tm0Placemarks"));
		assertArrayEquals(new ModelObject[] { spec }, (ModelObject[]) object.getProperty("IMAN_reference"));
		assertArrayEquals(new ModelObject[] { object }, (ModelObject[]) folder.getProperty("contents"));
		assertEquals("untyped: has no type name", response.srvcData.getPartialError(0));
	}

	/**
	 * editObjects: set fields and relations replaced, defaults left.
	 */
	@Test
	public void editsObjectsLeavingDefaultsAndReplacingRelations()
	{
		ModelObject object = testObject("Step");
		// The object starts with a reference to wheel and an assignment to axle; the edit sets
		// only a flag and a new reference list.
		object.setProperty("IMAN_reference", new ModelObject[] { wheel });
		object.setProperty("tm0AssignedTo", axle);
		EditObjectInfo edit = new EditObjectInfo();
		edit.objectToEdit = object;
		edit.boolProps.put("tm0Done", new boolean[] { true });
		edit.secondaryRelations.put("IMAN_reference", new ModelObject[] { brake });
		EditObjectInfo missing = new EditObjectInfo();
		missing.clientId = "missing";

		// The missing input comes first to show that its error does not stop the later edit.
		ServiceData data = service.editObjects(new EditObjectInfo[] { missing, edit });

		assertEquals(true, object.getProperty("tm0Done"));
		// The relation list is replaced, not merged, so wheel is gone; the assignment and steps,
		// which the edit leaves unset, keep their old values.
		assertArrayEquals(new ModelObject[] { brake }, (ModelObject[]) object.getProperty("IMAN_reference"));
		assertSame(axle, object.getProperty("tm0AssignedTo"));
		assertEquals("Step", object.getProperty("tm0TestSteps"));
		assertEquals("missing: has no object to edit", data.getPartialError(0));
	}

	/**
	 * getTestInstances (2015-03): each criterion alone.
	 */
	@Test
	public void searchesTestInstancesByEveryCriterionThatIsSet()
	{
		ModelObject testCase = connection.createObject("TM0TestCase");
		// Assigned carries an assignment, an execution scope line, a test case and one Passed
		// activity; owned carries the owning object brake and priority 2, so each criterion below
		// picks one of them, both, or neither.
		ModelObject assigned = testObject("");
		assigned.setProperty("tm0AssignedTo", wheel);
		assigned.setProperty("tm0ExecutionScopeLine", axle);
		assigned.setProperty("tm0TestCase", testCase);
		ModelObject activity = connection.createObject("TM0TestActivity");
		activity.setProperty("tm0ExecutionResultStatus", "Passed");
		assigned.setProperty("tm0Activities", new ModelObject[] { activity });
		ModelObject owned = testObject("");
		owned.setProperty("tm0OwningObject", brake);
		owned.setProperty("tm0Priority", 2);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);

		// Criteria c0 sets nothing and so matches every instance; each other criterion sets
		// exactly one field, so a wrong match points straight at that field.
		TestInstancesSearchCriteria[] criteria = new TestInstancesSearchCriteria[10];
		for (int i = 0; i < criteria.length; i++)
		{
			criteria[i] = new TestInstancesSearchCriteria();
			criteria[i].clientId = "c" + i;
		}
		// Axle's scope takes in axle and wheel, which assigned uses; brake's scope holds only
		// brake, the owning object of owned.
		criteria[1].searchScope = axle;
		criteria[2].searchScope = brake;
		criteria[3].executionScope = axle;
		criteria[4].testCase = testCase;
		// Both instances were created moments ago, after yesterday, so the ">" operator matches
		// both; the same date with no operator is expected to match neither.
		criteria[5].searchDate = yesterday;
		criteria[5].searchDateOperator = ">";
		criteria[6].searchDate = yesterday;
		// The result status is matched through the instance's activities, here the one Passed
		// activity of assigned.
		criteria[7].resultStatus = "Passed";
		// The only reference owned has to brake is its tm0OwningObject.
		criteria[8].referredObjects = new ModelObject[] { brake };
		criteria[9].intProps.put("tm0Priority", new int[] { 2 });

		Map<String, TestInstancesSearchResult[]> results = service.getTestInstances(criteria).resultMap;

		// Expected instances per criterion, in the connection's creation order: assigned before
		// owned.
		ModelObject[][] expected = { { assigned, owned }, { assigned }, { owned }, { assigned }, { assigned },
			{ assigned, owned }, {}, { assigned }, { owned }, { owned } };
		for (int i = 0; i < criteria.length; i++)
		{
			TestInstancesSearchResult[] found = results.get("c" + i);
			// Prefixing the message with the clientId shows which criterion failed.
			assertEquals("c" + i, expected[i].length, found.length);
			for (int j = 0; j < found.length; j++)
			{
				assertSame(expected[i][j], found[j].testInstance);
			}
		}
		// Beyond the instance, each result is expected to carry its assignment, execution scope
		// line and activities.
		TestInstancesSearchResult result = results.get("c1")[0];
		assertSame(wheel, result.assignedTo);
		assertSame(axle, result.executionScope);
		assertArrayEquals(new ModelObject[] { activity }, result.activities);
	}

	/**
	 * getTestSteps (2015-10): text segments and placeholders with custom properties.
	 */
	@Test
	public void givesTestStepsAsTextAndAutoAssignedPlaceholders()
	{
		InstanceManagement.TestStepsInputInfo input = new InstanceManagement.TestStepsInputInfo();
		input.clientId = "steps";
		// The 2015-10 operation returns placeholders where the 2014-12 one returns placemarks, and
		// the custom properties given here are expected on placeholders only.
		input.testObject = testObject("Turn Wheel");
		input.bomLineScope = axle;
		input.customProps.put("color", new String[] { "red" });

		// The second, empty input has no test object and accounts for the single partial error.
		InstanceManagement.TestStepsResponse response = service.getTestSteps(new InstanceManagement.TestStepsInputInfo[] {
			input, new InstanceManagement.TestStepsInputInfo() });

		TextSegmentOrPlaceholderInfo[] contents = response.stepResults[0].steps[0].contents;
		assertEquals("TEXTSEG", contents[0].elementType);
		assertNull(contents[0].customProps.get("color"));
		assertEquals("PLACEHOLDER", contents[1].elementType);
		assertEquals("Wheel", contents[1].uiValue);
		// Wheel resolves to wheel in axle's scope, and such a placeholder is expected to have
		// status AUTO_ASSIGNED.
		assertEquals("AUTO_ASSIGNED", contents[1].placeholderStatus);
		assertArrayEquals(new ModelObject[] { wheel }, contents[1].bomlines);
		assertArrayEquals(new String[] { "red" }, contents[1].customProps.get("color"));
		assertEquals(1, response.srvcData.sizeOfPartialErrors());
	}
}
