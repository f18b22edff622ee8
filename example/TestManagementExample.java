/*
 * Builds a small BOM in a BOM window: a Car line over Wheel and Brake lines. It then creates a
 * test case item, a test instance from that item and an activity on the instance, reads everything
 * back through the services and prints it. The calls must run in this order: the instance needs
 * the test case, the activity needs the instance, and the chain, step and result queries need all
 * of these. Every service is got for the one connection made first.
 */
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.tm0.services.internal.strong.testmanagement._2014_12.ActivityManagement.TestResultsInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.ActivityManagement.TestResultsOutput;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.BOMLineCloneStableIdChainInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestCaseInputInfo;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestInstFromTestCaseInfo;
import com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepInfo;
import com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo;
import com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TextSegmentOrPlaceholderInfo;
import com.tm0.services.strong.testmanagement.ActivityManagementService;
import com.tm0.services.strong.testmanagement.InstanceManagementService;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.CreateTestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.ActivityManagement.TestActivityInfo;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstanceSearchCriteria;

/**
 * One short run of the TestManagement services over the in-memory Teamcenter stand-in.
 */
public class TestManagementExample
{
	/**
	 * Builds a BOM, a test case, an instance and an activity, and prints what the services give back.
	 */
	public static void main(String[] args)
	{
		Connection connection = new Connection();
		ModelObject wheel = line(connection, "Wheel", "w1");
		// Car is the top line. The chain lookup starts from its children, so the id c0 of the top
		// line itself is never matched.
		ModelObject top = line(connection, "Car", "c0", wheel, line(connection, "Brake", "b1"));
		ModelObject window = connection.createObject("BOMWindow");
		// getBOMLinesFromCloneStableIdChain reads the top line through this property.
		window.setProperty("top_line", top);
		com.tm0.services.internal.strong.testmanagement.InstanceManagementService internal =
			com.tm0.services.internal.strong.testmanagement.InstanceManagementService.getService(connection);

		TestCaseInputInfo testCase = new TestCaseInputInfo();
		testCase.itemId = "TC-1";
		// These steps go into the revision's tm0TestSteps, which the instance copies when its own
		// steps are not set.
		testCase.steps = "Turn Wheel";
		TestInstFromTestCaseInfo fromCase = new TestInstFromTestCaseInfo();
		fromCase.testName = "Wheel check";
		// The item, not the revision, is passed, so the instance takes its steps from the last
		// revision in the item's revision_list.
		fromCase.testCase = internal.createTestCases(new TestCaseInputInfo[] { testCase }).testCaseResults[0].testCaseItem;
		// Index 0 exists only because this input has a test case; an input without one is skipped
		// with a partial error.
		ModelObject instance = internal.createTestInstancesFromTestCase(
			new TestInstFromTestCaseInfo[] { fromCase }).testInstances[0];
		CreateTestActivityInfo activity = new CreateTestActivityInfo();
		activity.testInstance = instance;
		activity.activityInfoList = new TestActivityInfo[] { new TestActivityInfo() };
		// setActivity splits this on commas and makes one TM0TestResult for each ticket, named a
		// and b, which the last loop prints.
		activity.activityInfoList[0].transientFileTickets = "a,b";
		ActivityManagementService.getService(connection).createTestActivities(new CreateTestActivityInfo[] { activity });

		TestInstanceSearchCriteria search = new TestInstanceSearchCriteria();
		search.testName = "Wheel check";
		for (ModelObject found : InstanceManagementService.getService(connection)
			.getTestInstances(new TestInstanceSearchCriteria[] { search }).searchResults[0].testInstances)
		{
			System.out.println("Found " + found.getUid() + " " + found.getProperty("object_name"));
		}
		BOMLineCloneStableIdChainInputInfo chain = new BOMLineCloneStableIdChainInputInfo();
		chain.bomWindow = window;
		// One id and no slash, so the walk looks only among Car's children and matches the Wheel
		// line.
		chain.cloneStableIdChain = "w1";
		for (ModelObject bomLine : internal.getBOMLinesFromCloneStableIdChain(
			new BOMLineCloneStableIdChainInputInfo[] { chain }).bomLinesOutput[0].bomLines)
		{
			System.out.println("Chain w1: " + bomLine.getProperty("bl_line_name"));
		}
		TestStepsInputInfo steps = new TestStepsInputInfo();
		steps.testObject = instance;
		// If the scope of Car holds the Wheel line, the step Turn Wheel splits into the text Turn
		// and a placeholder for Wheel.
		steps.bomLineScope = top;
		for (TestStepInfo step : internal.getTestSteps(new TestStepsInputInfo[] { steps }).stepResults[0].steps)
		{
			for (TextSegmentOrPlaceholderInfo content : step.contents)
			{
				System.out.println("Step " + content.elementType + " " + content.uiValue + " " + content.bomlines.length);
			}
		}
		TestResultsInputInfo results = new TestResultsInputInfo();
		results.testInstance = instance;
		// One output comes back per activity of the instance, so here one output holding the two
		// results.
		for (TestResultsOutput output : com.tm0.services.internal.strong.testmanagement.ActivityManagementService
			.getService(connection).getTestResults(new TestResultsInputInfo[] { results }).testResultsOutput)
		{
			for (ModelObject result : output.testResults)
			{
				System.out.println("Result " + result.getUid() + " " + result.getProperty("object_name"));
			}
		}
	}

	/**
	 * Each call makes a new BOMLine; with no children given, bl_child_lines holds an empty array,
	 * in which the chain walk finds nothing.
	 */
	private static ModelObject line(Connection connection, String name, String cloneStableId, ModelObject... children)
	{
		ModelObject line = connection.createObject("BOMLine");
		line.setProperty("bl_line_name", name);
		line.setProperty("bl_clone_stable_occurrence_id", cloneStableId);
		line.setProperty("bl_child_lines", children);
		return line;
	}
}
