/*
 * Implements three versions of the internal instance-management interface over model objects read
 * and written through ObjectModel helpers and the connection. Test cases are made as an item plus
 * one revision, and test instances are made from a test case, copying its steps and referenced
 * documents. createObjects and editObjects share setObject; the search and both getTestSteps
 * methods share the map merge in properties; both getTestSteps versions use the word splitter in
 * steps. Where an input lacks what it needs, the method records a partial error under its clientId
 * and skips it, so output arrays can be shorter than the input.
 */
package com.tm0.services.internal.strong.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.strong.testmanagement.ObjectModel;
import com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstancesResponse;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The internal InstanceManagement service of 2014-12, 2015-03 and 2015-10: creates test cases, test instances from
 * them and other objects, edits and searches test instances, and maps their test steps onto BOM lines.
 */
public class InstanceManagementService
	implements com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement,
	com.tm0.services.internal.strong.testmanagement._2015_03.InstanceManagement,
	com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement
{
	/**
	 * The properties that the assignedToLine, executionScopeLine, referenceBOMWindow and testCase of createObjects
	 * and editObjects set, in that order.
	 */
	private static final String[] LINKS = { "tm0AssignedTo", "tm0ExecutionScopeLine", "tm0ReferenceBOMWindow", "tm0TestCase" };

	/**
	 * Passed to ObjectModel.create and ObjectModel.instancesIn, so the objects made here and the
	 * instances searched go through this connection.
	 */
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
		// A new service on each call; it holds nothing but the connection.
		return new InstanceManagementService(connection);
	}

	/**
	 * Creates for each input a test case item and its first revision.
	 */
	@Override
	public TestCasesResponse createTestCases(TestCaseInputInfo[] inTestCasesInput)
	{
		TestCasesResponse response = new TestCasesResponse();
		response.srvcData = new ServiceData();
		// Sized to the input and filled by index, so result i answers input i; no input is skipped
		// here.
		response.testCaseResults = new TestCaseResult[inTestCasesInput.length];
		for (int i = 0; i < inTestCasesInput.length; i++)
		{
			TestCaseInputInfo input = inTestCasesInput[i];
			TestCaseResult result = new TestCaseResult();
			result.clientId = input.clientId;
			result.testCaseItem = ObjectModel.create(connection, response.srvcData, "TM0TestCase");
			result.testCaseItem.setProperty("item_id", input.itemId);
			result.testCaseItem.setProperty("object_name", input.testCaseName);
			// The steps text also goes into object_desc of both objects, but only the revision's
			// tm0TestSteps is read when an instance is made.
			result.testCaseItem.setProperty("object_desc", input.steps);
			result.testCaseRev = ObjectModel.create(connection, response.srvcData, "TM0TestCaseRevision");
			result.testCaseRev.setProperty("item_revision_id", input.revisionId);
			// This back link lets createTestInstancesFromTestCase find the item when it is given a
			// revision.
			result.testCaseRev.setProperty("items_tag", result.testCaseItem);
			result.testCaseRev.setProperty("object_name", input.testCaseName);
			result.testCaseRev.setProperty("object_desc", input.steps);
			result.testCaseRev.setProperty("tm0TestType", input.testType);
			result.testCaseRev.setProperty("tm0ExecutionSystem", input.executionSystem);
			result.testCaseRev.setProperty("tm0ExpectedResult", input.expectedResult);
			result.testCaseRev.setProperty("tm0TestSteps", input.steps);
			// Appending keeps the newest revision last in revision_list, which is the one an
			// instance made from the item copies its steps from.
			ObjectModel.append(result.testCaseItem, "revision_list", result.testCaseRev);
			response.testCaseResults[i] = result;
		}
		return response;
	}

	/**
	 * Creates a test instance for each input from its test case (an item or a revision), with the test case's steps
	 * where the input gives none, and the documents of the test case's item and of all its revisions.
	 */
	@Override
	public TestInstancesResponse createTestInstancesFromTestCase(TestInstFromTestCaseInfo[] inTestInstancesInput)
	{
		TestInstancesResponse response = new TestInstancesResponse();
		response.srvcData = new ServiceData();
		List<ModelObject> instances = new ArrayList<ModelObject>();
		for (TestInstFromTestCaseInfo input : inTestInstancesInput)
		{
			// A skipped input leaves no gap, so testInstances[k] need not answer input k.
			if (input.testCase == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test case");
				continue;
			}
			ModelObject instance = ObjectModel.create(connection, response.srvcData, "TM0TestIns");
			ObjectModel.setInstance(instance, input.testName, input.testType, input.executionSystem, input.executionScope,
				input.owningObject);
			ObjectModel.set(instance, "owning_user", input.owningUserName);
			instance.setProperty("tm0TestCase", input.testCase);
			// Any type other than TM0TestCase is treated as a revision and must carry items_tag.
			boolean isItem = "TM0TestCase".equals(input.testCase.getType());
			ModelObject item = isItem ? input.testCase : (ModelObject) input.testCase.getProperty("items_tag");
			// Copied into an ArrayList because the list from Arrays.asList has a fixed size and
			// cannot take the add at index 0 below.
			List<ModelObject> holders = new ArrayList<ModelObject>(Arrays.asList(ObjectModel.objects(item, "revision_list")));
			// Given the item, the last revision is used: with revision_list [A, B], B's steps are
			// copied. Given a revision, that revision is used even when newer ones exist.
			ModelObject revision = isItem ? holders.get(holders.size() - 1) : input.testCase;
			instance.setProperty("tm0TestSteps",
				ObjectModel.isSet(input.testSteps) ? input.testSteps : revision.getProperty("tm0TestSteps"));
			// The item is put first only after the revision is chosen, since before that size-1
			// must still point at a revision. Documents are then gathered item first, then each
			// revision in list order: an item with D1 and revisions A with D2 and B with D3 gives
			// D1, D2, D3.
			holders.add(0, item);
			for (ModelObject holder : holders)
			{
				for (ModelObject document : ObjectModel.objects(holder, "IMAN_reference"))
				{
					ObjectModel.append(instance, "IMAN_reference", document);
				}
			}
			instances.add(instance);
		}
		response.testInstances = instances.toArray(new ModelObject[0]);
		return response;
	}

	/**
	 * Sets on each input's test instance the fields that it sets.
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
			// Unlike creation, this never changes tm0TestCase, so an instance stays tied to the
			// test case it was made from.
			ObjectModel.setInstance(input.testInstance, input.testName, input.testType, input.executionSystem,
				input.executionScope, input.owningObject);
			ObjectModel.set(input.testInstance, "tm0TestSteps", input.testSteps);
			ObjectModel.set(input.testInstance, "owning_user", input.owningUserName);
			response.srvcData.addUpdatedObject(input.testInstance);
			instances.add(input.testInstance);
		}
		response.testInstances = instances.toArray(new ModelObject[0]);
		return response;
	}

	/**
	 * Follows each input's chain of clone stable ids down from its BOM window's top line, and gives the line found for
	 * each id.
	 */
	@Override
	public BOMLineCloneStableIdChainResponse getBOMLinesFromCloneStableIdChain(
		BOMLineCloneStableIdChainInputInfo[] inBOMLineCSIdChain)
	{
		BOMLineCloneStableIdChainResponse response = new BOMLineCloneStableIdChainResponse();
		response.srvcData = new ServiceData();
		List<BOMLineCloneStableIdChainOutput> outputs = new ArrayList<BOMLineCloneStableIdChainOutput>();
		for (BOMLineCloneStableIdChainInputInfo input : inBOMLineCSIdChain)
		{
			// A missing window or top line leaves line null, so the first id finds no children and
			// the input ends in a partial error.
			ModelObject line = input.bomWindow == null ? null : (ModelObject) input.bomWindow.getProperty("top_line");
			List<ModelObject> lines = new ArrayList<ModelObject>();
			// Each id separated by a slash is matched among the children of the line matched
			// before it, so a chain such as c1/w1 goes two levels down.
			for (String id : input.cloneStableIdChain.split("/"))
			{
				ModelObject[] children = line == null ? new ModelObject[0] : ObjectModel.objects(line, "bl_child_lines");
				// Reset before the search, so an id with no matching child leaves line null.
				line = null;
				for (ModelObject child : children)
				{
					// The loop does not stop at a match, so if two children share an id the last
					// one wins.
					if (id.equals(child.getProperty("bl_clone_stable_occurrence_id")))
					{
						line = child;
					}
				}
				if (line == null)
				{
					// Stops at the first miss. The check below then sees null and drops the whole
					// input, lines found so far included: with chain w1/x, the Wheel line is
					// found, x is not under it, and nothing is output.
					break;
				}
				lines.add(line);
			}
			if (line == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no BOM line for its clone stable id chain");
				continue;
			}
			BOMLineCloneStableIdChainOutput output = new BOMLineCloneStableIdChainOutput();
			output.clientId = input.clientId;
			// One line per id in chain order; the top line itself is never included.
			output.bomLines = lines.toArray(new ModelObject[0]);
			outputs.add(output);
		}
		response.bomLinesOutput = outputs.toArray(new BOMLineCloneStableIdChainOutput[0]);
		return response;
	}

	/**
	 * Gives the test steps of each input's test object, split into text segments and placemarks that name the BOM
	 * lines in its scope.
	 */
	@Override
	public com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResponse getTestSteps(
		com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsInputInfo[] inTestStepsInput)
	{
		com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResponse response =
			new com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResponse();
		response.srvcData = new ServiceData();
		List<com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResult> results =
			new ArrayList<com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResult>();
		for (com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsInputInfo input
			: inTestStepsInput)
		{
			if (input.testObject == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test object");
				continue;
			}
			com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResult result =
				new com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResult();
			result.clientId = input.clientId;
			// The raw text is returned as well as the parsed steps built from the same property.
			result.stepsDescription = (String) input.testObject.getProperty("tm0TestSteps");
			result.steps = steps(input.testObject, input.bomLineScope);
			results.add(result);
		}
		response.stepResults = results.toArray(
			new com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepsResult[0]);
		return response;
	}

	/**
	 * Creates for each input an object of its type with the properties, links, steps and relations it gives.
	 */
	@Override
	public CreateObjectsResponse createObjects(CreateObjectInfo[] inputs)
	{
		CreateObjectsResponse response = new CreateObjectsResponse();
		response.srvcData = new ServiceData();
		for (CreateObjectInfo input : inputs)
		{
			// Without a type no object can be made, so the type name is the only required field.
			if (!ObjectModel.isSet(input.typeName))
			{
				response.srvcData.addPartialError(input.clientId, "has no type name");
				continue;
			}
			ModelObject object = ObjectModel.create(connection, response.srvcData, input.typeName);
			ObjectModel.set(object, "object_name", input.objectName);
			// The four links must be listed in the same order as LINKS, since setObject pairs them
			// by index.
			setObject(object, properties(input.boolProps, input.dateProps, input.doubleProps, input.intProps,
				input.objectProps, input.stringProps), new ModelObject[] { input.assignedToLine, input.executionScopeLine,
				input.referenceBOMWindow, input.testCase }, input.testSteps, input.primaryRelations,
				input.secondaryRelations);
			// Results are keyed by clientId, not by position.
			response.resultMap.put(input.clientId, object);
		}
		return response;
	}

	/**
	 * Sets on each input's object the properties, links, steps and relations it gives.
	 */
	@Override
	public ServiceData editObjects(EditObjectInfo[] inputs)
	{
		ServiceData data = new ServiceData();
		for (EditObjectInfo input : inputs)
		{
			if (input.objectToEdit == null)
			{
				data.addPartialError(input.clientId, "has no object to edit");
				continue;
			}
			// Goes through the same setObject as createObjects, so an edit can change links, steps
			// and relations as well as properties.
			setObject(input.objectToEdit, properties(input.boolProps, input.dateProps, input.doubleProps, input.intProps,
				input.objectProps, input.stringProps), new ModelObject[] { input.assignedToLine, input.executionScopeLine,
				input.referenceBOMWindow, input.testCase }, input.testSteps, input.primaryRelations,
				input.secondaryRelations);
			data.addUpdatedObject(input.objectToEdit);
		}
		return data;
	}

	/**
	 * Finds for each criteria the test instances that match every criterion it sets.
	 */
	@Override
	public TestInstancesSearchResponse getTestInstances(TestInstancesSearchCriteria[] inputs)
	{
		TestInstancesSearchResponse response = new TestInstancesSearchResponse();
		response.srvcData = new ServiceData();
		for (TestInstancesSearchCriteria criteria : inputs)
		{
			Map<String, Object> properties = properties(criteria.boolProps, criteria.dateProps, criteria.doubleProps,
				criteria.intProps, criteria.objectProps, criteria.stringProps);
			List<TestInstancesSearchResult> results = new ArrayList<TestInstancesSearchResult>();
			// Only instances that ObjectModel.instancesIn returns for the search scope are tested.
			for (ModelObject instance : ObjectModel.instancesIn(connection, criteria.searchScope))
			{
				// A null searchDate and an empty referredObjects array each turn their test off;
				// the other tests are left to ObjectModel.matches.
				boolean match = ObjectModel.matches(instance, "tm0ExecutionScopeLine", criteria.executionScope)
					&& ObjectModel.matches(instance, "tm0TestCase", criteria.testCase)
					&& (criteria.searchDate == null || isOnDate((Calendar) instance.getProperty("creation_date"),
						criteria.searchDateOperator, criteria.searchDate))
					&& (criteria.referredObjects.length == 0 || ObjectModel.refersTo(instance, criteria.referredObjects));
				// True from the start when no status is asked for. Otherwise one matching activity
				// is enough: asking for Pass with activities at Fail and Pass gives true.
				boolean hasStatus = !ObjectModel.isSet(criteria.resultStatus);
				for (ModelObject activity : ObjectModel.objects(instance, "tm0Activities"))
				{
					hasStatus |= ObjectModel.matches(activity, "tm0ExecutionResultStatus", criteria.resultStatus);
				}
				for (Map.Entry<String, Object> property : properties.entrySet())
				{
					// Each merged property must also match; once match is false, &= keeps it
					// false.
					match &= ObjectModel.matches(instance, property.getKey(), property.getValue());
				}
				if (match && hasStatus)
				{
					TestInstancesSearchResult result = new TestInstancesSearchResult();
					result.testInstance = instance;
					result.assignedTo = (ModelObject) instance.getProperty("tm0AssignedTo");
					result.executionScope = (ModelObject) instance.getProperty("tm0ExecutionScopeLine");
					result.activities = ObjectModel.objects(instance, "tm0Activities");
					results.add(result);
				}
			}
			// Every criteria gets an entry, an empty array when nothing matches.
			response.resultMap.put(criteria.clientId, results.toArray(new TestInstancesSearchResult[0]));
		}
		return response;
	}

	/**
	 * Gives the test steps of each input's test object, split into text segments and placeholders auto-assigned to
	 * the BOM lines in its scope, which carry the input's custom properties.
	 */
	@Override
	public com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResponse getTestSteps(
		com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo[] inTestStepsInput)
	{
		com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResponse response =
			new com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResponse();
		response.srvcData = new ServiceData();
		List<com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResult> results =
			new ArrayList<com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResult>();
		for (com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo input
			: inTestStepsInput)
		{
			if (input.testObject == null)
			{
				response.srvcData.addPartialError(input.clientId, "has no test object");
				continue;
			}
			// The 2014-12 parse is reused and only rewritten into the 2015-10 shape, so both
			// versions split the same text the same way.
			com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo[] steps =
				steps(input.testObject, input.bomLineScope);
			com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResult result =
				new com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResult();
			result.clientId = input.clientId;
			result.steps = new com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepInfo[
				steps.length];
			for (int i = 0; i < steps.length; i++)
			{
				result.steps[i] = new com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepInfo();
				result.steps[i].contents = new TextSegmentOrPlaceholderInfo[steps[i].contents.length];
				for (int j = 0; j < steps[i].contents.length; j++)
				{
					TextSegmentOrPlaceMarkInfo content = steps[i].contents[j];
					TextSegmentOrPlaceholderInfo converted = new TextSegmentOrPlaceholderInfo();
					// steps only makes TEXTSEG and PLACEMARK contents, so each converted content
					// is either a text segment or a placeholder.
					converted.elementType = "TEXTSEG";
					converted.uiValue = content.textSegOrPlaceMarkValue;
					if ("PLACEMARK".equals(content.elementType))
					{
						converted.elementType = "PLACEHOLDER";
						converted.allowedTypes = content.allowedTypes;
						converted.bomlines = content.bomlines;
						// Always auto-assigned, since steps found these lines by matching names,
						// not by a user choice. The same customProps object is shared by every
						// placeholder of this input.
						converted.placeholderStatus = "AUTO_ASSIGNED";
						converted.customProps = input.customProps;
					}
					result.steps[i].contents[j] = converted;
				}
			}
			results.add(result);
		}
		response.stepResults = results.toArray(
			new com.tm0.services.internal.strong.testmanagement._2015_10.InstanceManagement.TestStepsResult[0]);
		return response;
	}

	/**
	 * Splits the test object's tm0TestSteps into steps, one a line, and each step into runs of words and placemarks:
	 * a word that is the bl_line_name of lines in the scope of the BOM line (if any) is a placemark for those lines.
	 */
	private com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo[] steps(
		ModelObject testObject, ModelObject bomLineScope)
	{
		// Without a scope line the list is empty, no word can match, and every step is plain text.
		List<ModelObject> scope = bomLineScope == null ? new ArrayList<ModelObject>() : ObjectModel.scope(bomLineScope);
		String text = (String) testObject.getProperty("tm0TestSteps");
		// Unset steps give zero steps rather than one empty step.
		String[] lines = text == null ? new String[0] : text.split("\n");
		com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo[] steps =
			new com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo[lines.length];
		for (int i = 0; i < lines.length; i++)
		{
			// A blank line still yields a step, one with no contents, so step indices follow the
			// text's line numbers.
			String line = lines[i].trim();
			List<TextSegmentOrPlaceMarkInfo> contents = new ArrayList<TextSegmentOrPlaceMarkInfo>();
			// Splitting on runs of whitespace collapses any spacing to the single spaces used when
			// words are joined below.
			for (String word : line.isEmpty() ? new String[0] : line.split("\\s+"))
			{
				List<ModelObject> named = new ArrayList<ModelObject>();
				// Every scope line with this name is collected, so two lines named Wheel make one
				// placemark holding both.
				for (ModelObject bomLine : scope)
				{
					if (word.equals(bomLine.getProperty("bl_line_name")))
					{
						named.add(bomLine);
					}
				}
				TextSegmentOrPlaceMarkInfo last = contents.isEmpty() ? null : contents.get(contents.size() - 1);
				// Plain words that follow a text segment are joined onto it; placemarks are never
				// merged. Turn the Wheel now, with Wheel in scope, gives text Turn the, placemark
				// Wheel, text now.
				if (named.isEmpty() && last != null && "TEXTSEG".equals(last.elementType))
				{
					last.textSegOrPlaceMarkValue += " " + word;
					continue;
				}
				TextSegmentOrPlaceMarkInfo content = new TextSegmentOrPlaceMarkInfo();
				content.elementType = "TEXTSEG";
				content.textSegOrPlaceMarkValue = word;
				if (!named.isEmpty())
				{
					content.elementType = "PLACEMARK";
					content.allowedTypes = "BOMLine";
					content.bomlines = named.toArray(new ModelObject[0]);
				}
				contents.add(content);
			}
			steps[i] = new com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo();
			steps[i].contents = contents.toArray(new TextSegmentOrPlaceMarkInfo[0]);
		}
		return steps;
	}

	/**
	 * Sets on the object the properties, the links (in the order of LINKS) where set, the steps and their placemarks
	 * where given, its secondary relations, and itself in the relations of its primaries.
	 */
	private void setObject(ModelObject object, Map<String, Object> properties, ModelObject[] links,
		com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo[] steps,
		Map<String, ModelObject[]> primaryRelations, Map<String, ModelObject[]> secondaryRelations)
	{
		// Plain properties are set first, so a link or the steps below overwrite a property of the
		// same name, such as tm0TestSteps given in stringProps.
		for (Map.Entry<String, Object> property : properties.entrySet())
		{
			object.setProperty(property.getKey(), property.getValue());
		}
		for (int i = 0; i < LINKS.length; i++)
		{
			// links[i] goes to LINKS[i], so the caller's array order fixes which property each
			// object lands in.
			ObjectModel.set(object, LINKS[i], links[i]);
		}
		// An empty steps array leaves tm0TestSteps and tm0Placemarks as they were.
		if (steps.length > 0)
		{
			List<String> lines = new ArrayList<String>();
			List<ModelObject> placemarks = new ArrayList<ModelObject>();
			for (com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo step : steps)
			{
				List<String> values = new ArrayList<String>();
				for (TextSegmentOrPlaceMarkInfo content : step.contents)
				{
					values.add(content.textSegOrPlaceMarkValue);
					placemarks.addAll(Arrays.asList(content.bomlines));
				}
				// Rebuilds the text that steps splits: contents Turn the and Wheel give the line
				// Turn the Wheel, and lines are joined with newlines.
				lines.add(String.join(" ", values));
			}
			object.setProperty("tm0TestSteps", String.join("\n", lines));
			// Holds the BOM lines of all contents in step order, one list for the whole object.
			object.setProperty("tm0Placemarks", placemarks.toArray(new ModelObject[0]));
		}
		for (Map.Entry<String, ModelObject[]> relation : secondaryRelations.entrySet())
		{
			// Each secondary relation replaces the whole property on the object.
			object.setProperty(relation.getKey(), relation.getValue());
		}
		for (Map.Entry<String, ModelObject[]> relation : primaryRelations.entrySet())
		{
			for (ModelObject primary : relation.getValue())
			{
				// The object is appended to the relation of each primary, so the link is stored on
				// the primary, not on this object.
				ObjectModel.append(primary, relation.getKey(), object);
			}
		}
	}

	/**
	 * Gathers the entries of property maps into one, where a one-element array stands for its single value.
	 */
	@SafeVarargs
	private static Map<String, Object> properties(Map<String, ?>... maps)
	{
		// Later maps win on a duplicate key; callers pass bool, date, double, int, object and
		// string maps in that order, so a string value beats a bool value of the same name.
		Map<String, Object> properties = new HashMap<String, Object>();
		for (Map<String, ?> map : maps)
		{
			for (Map.Entry<String, ?> entry : map.entrySet())
			{
				Object values = entry.getValue();
				// Each value must be an array or Array.getLength throws. A value of [3] becomes 3,
				// while [1, 2] and an empty array stay arrays.
				properties.put(entry.getKey(), Array.getLength(values) == 1 ? Array.get(values, 0) : values);
			}
		}
		return properties;
	}

	/**
	 * Tells whether a creation date compares with a date as the operator says: "=" or "" for the same day.
	 */
	private static boolean isOnDate(Calendar created, String operator, Calendar date)
	{
		// compareTo orders the full instants, time of day included.
		int order = created.compareTo(date);
		// A null operator makes the switch throw a NullPointerException.
		switch (operator)
		{
			case "<":
				return order < 0;
			case "<=":
				return order <= 0;
			case ">=":
				return order >= 0;
			case ">":
				return order > 0;
			default:
				// Any operator other than the four above, not only = and empty, compares calendar
				// days. A creation at 10:00 and a date of 23:59 on the same day pass here but fail
				// >=.
				return created.get(Calendar.YEAR) == date.get(Calendar.YEAR)
					&& created.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
		}
	}
}
