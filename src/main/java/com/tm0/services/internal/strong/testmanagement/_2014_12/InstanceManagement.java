package com.tm0.services.internal.strong.testmanagement._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations to manage the test instances.
 * 
 */
@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2014-12/InstanceManagement")
public interface InstanceManagement
{
	/**
	 * This operation creates test cases as specified in the TestCaseInputInfo structure.
     * The operation automatically populates the item name and item description using the test case name and its steps.
	 *  
	 * @param inTestCasesInput
	 * 
	 * @return TestCasesResponse
	 * 
	 */
	@InputParam(names = { "inputs" })
	public TestCasesResponse createTestCases(TestCaseInputInfo[] inTestCasesInput);
	
	
	/**
	 * This operation creates TestInstance objects for a given test case as specified in TestInstFromTestCaseInfo structure.
	 * With this operation, all the documents associated with the item and item revisions of the test case are also associated
	 * with the test instance.
	 *  
	 * @param inTestInstancesInput
	 * 
	 * @return TestInstancesResponse
	 * 
	 */
	@InputParam(names = { "inputs" })
	public com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstancesResponse 
		createTestInstancesFromTestCase(TestInstFromTestCaseInfo[] inTestInstancesInput);

	
	/**
	 * This operation edits an existing test instance with the values specified in EditTestInstanceInfo.
	 * Only non-null attributes are considered during modification.
	 *  
	 * @param inEditTestInstancesInput
	 * 
	 * @return TestInstancesResponse
	 * 
	 */
	@InputParam(names = { "inputs" })
	public com.tm0.services.strong.testmanagement._2014_06.InstanceManagement.TestInstancesResponse 
		editTestInstances(EditTestInstanceInfo[] inEditTestInstancesInput);

	
	/**
	 * This operation extracts a list of BOMLine objects, identified by their Clone Stable Ids, from a given BOMWindow object.
	 * 
	 * This operation fails if:
     * An empty BOMWindow is provided as an input.
     * A BOMWindow is passed that has a configuration context different from the one used to generate the Clone Stable Id.
     * A BOMWindow that does not contain the BOMLines with the appropriate Clone Stable Ids.

	 *
	 * Please note that BOMLine objects are considered scope while extracting test steps and for mapping the value(s) for a particular placemark.
	 * 
	 * @param inBOMLineCSIdChain
	 * 
	 * @return BOMLineCloneStableIdChainResponse
	 * 
	 */
	@InputParam(names = { "inputs" })
	public BOMLineCloneStableIdChainResponse
		getBOMLinesFromCloneStableIdChain(BOMLineCloneStableIdChainInputInfo[] inBOMLineCSIdChain);

	
	/**
	 * This operation extracts the test steps from a given test instance in order to populate the mapping between
	 * the test steps and the context (the product in this case) used to author the test steps.
	 * In this version, for each individual string segment in the Test steps an Auto-assign placemark is populated 
     * depending on the root or the sub productions specified as BOMLine context object.
	 *
	 * @param inTestStepsInput
	 * 
	 * @return TestStepsResponse
	 * 
	 */
	@InputParam(names = { "inputs" })
	@Deprecated
	public TestStepsResponse getTestSteps(TestStepsInputInfo[] inTestStepsInput); 
     


	
	public static class TextSegmentOrPlaceMarkInfo
	{
		/**
		 *   Element type specifies if it is text segment or placemark
		 */
		public String elementType;
		
		/**
		 *    Value specifies the string segment or placemark value.
		 */
		public String textSegOrPlaceMarkValue;
		
		/**
		 *   List of allowed object types as delimited string for a placemark.
		 *   In this version this string will be fixed as "BOMLine". 
		 */
		public String allowedTypes; 
								
		/**
		 *   Indicates whether this placemark is linked to multiple objects
		 *   This will always be a false as the autoassign placemark is applied in present version.
		 */
		public boolean multipleObjects;
		
		/**
		 *   BOMLines chosen as suggested during auto-assign
		 */
		public ModelObject[] bomlines;
		
		///// Constructor /////
		public TextSegmentOrPlaceMarkInfo()
		{
			this.elementType = "" ;
			this.textSegOrPlaceMarkValue = "";
			this.allowedTypes = "" ;
			this.multipleObjects = false ;
			this.bomlines = new ModelObject[0];
		}
		
	}

	public static class TestStepInfo
	{
		/**
		 *   An array of TextSegmentOrPlaceMarkInfo used for a each individual step.
		 */
		public TextSegmentOrPlaceMarkInfo[] contents;
		
		///// Constructor /////
		public TestStepInfo()
		{
			this.contents = new TextSegmentOrPlaceMarkInfo[0];
		}

	}

	public static class TestStepsResult
	{
		/**
		 *   String to uniquely identify this object
		 */
		public String clientId;
		
		/**
		 *   Whole test step descrption as passed by the client
		 */
		public String stepsDescription;
		
		/**
		 *   List of individual steps. For each step the test string is split to generate the content.
		 */
		public TestStepInfo[] steps;
		
		///// Constructor /////
		public TestStepsResult()
		{
			this.clientId = "" ;
			this.stepsDescription = "";
			this.steps = new TestStepInfo[0];
		}
	}

	public static class TestStepsInputInfo
	{
		/**
		 * String to uniquely identify this object
		 */
		public String clientId;
		
		/**
		 * The BOMLine object which defines the scope of search
		 */
		public ModelObject bomLineScope;
		
		/**
		 * Test Object from which test steps are to be extracted
		 */
		public ModelObject testObject;
		
		///*** Constructor ***//
		public TestStepsInputInfo()
		{
			this.clientId = "";
			this.bomLineScope = null;
			this.testObject = null;
		}
	}

	
	/**
	 * The getTestSteps response data structure.
	 */
    public static class TestStepsResponse 
    {
       /**
        *   List of TestStepsResult
        */
        public TestStepsResult[] stepResults;
        
    	/**
		 * ServiceData
		 */
		public ServiceData srvcData;
		
		///// Constructor /////
		public TestStepsResponse()
		{
			stepResults = new TestStepsResult[0];
		}
	}	
    

    /**
	 * Input structure that contains the information to fetch all the BOMLineObjects based on the CloneStableId.
	 *
	 */
	public static class BOMLineCloneStableIdChainInputInfo
	{
		/**
		 * The clientId is used to uniquely identify this object.
		 * The client can choose any string value. 
		 */
		public String clientId;
		
		/**
		 * Clone stable Id chain. This will be used to fetch the BOMLine object.
		 */
		public String cloneStableIdChain;
		
		/**
		 * The BOMWindow from which these BOMLines are to be extracted.
		 */
		public ModelObject bomWindow;
		
		/**
		 * Constructor
		 */
		public BOMLineCloneStableIdChainInputInfo()
		{
			clientId = "";
			cloneStableIdChain = "";
			bomWindow = null;
		}
	}
	
	/**
	 * Output structure that contains the BOMLineObjects fetched based on the CloneStableId.
	 *
	 */
	public static class BOMLineCloneStableIdChainOutput
	{
		/**
		 * The clientId is used to uniquely identify this object.
		 * The client can choose any string value. 
		 */
		public String clientId;
		
		/**
		 * BOMLines fetched for the clone stable Id chain.
		 */
		public ModelObject[] bomLines;
		
		
		/**
		 * Constructor
		 */
		public BOMLineCloneStableIdChainOutput()
		{
			clientId = "";
			bomLines = new ModelObject[0];
		}
	}
	
	/**
	 * The getBOMLinesFromCloneStableIdChain response data structure.
	 */
    public static class BOMLineCloneStableIdChainResponse 
    {
       /**
        *   List of BOMLineCloneStableIdChainOutput
        */
        public BOMLineCloneStableIdChainOutput[] bomLinesOutput;
        
    	/**
		 * ServiceData
		 */
		public ServiceData srvcData;
		
		///// Constructor /////
		public BOMLineCloneStableIdChainResponse()
		{
			bomLinesOutput = new BOMLineCloneStableIdChainOutput[0];
		}
	}	
	
	/**
	 * Input structure that contains the information to edit a test instance
	 *
	 */
	public static class EditTestInstanceInfo
	{
		/**
		 * The clientId is used to uniquely identify this object.
		 * The client can choose any string value. 
		 */
		public String clientId;
		
		/**
		 * Test Instance object to be edited
		 */
		public ModelObject testInstance;

		/**
		 * The test instance is renamed with this value.
		 */
		public String testName;
		
		/**
		 * The test instance type is changed to this value.
		 */
		public String testType;
		
		/**
		 * The Execution System property on the test instance is update with this value.
		 */
		public String executionSystem;
		
		/**
		 * The Execution Context property on the test instance is update with this value.
		 */
		public String executionScope;
		
		/**
		 * The test steps, to be updated on the test steps RTF.
		 */
		public String testSteps;

		/**
		 * Test Instance object to which the updated test instance is connected to
		 */
		public ModelObject owningObject;
		
		/**
		 * Individual user to whom the test run was assigned.
		 */
		public String owningUserName;

		/**
		 * Constructor
		 */
		public EditTestInstanceInfo()
		{
			clientId = "";
			testInstance = null;
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "";
			testSteps = "";
			owningObject = null;
			owningUserName = "";
		}
	}
    
	/**
	 * Input structure that has the required properties to update and a create multiple test cases.
	 *
	 */
	public static class TestCaseInputInfo
	{
		/**
		 * Unique identifier for the input
		 */
		public String clientId;
		
		/**
		 * Test case revision Id.
		 */
		public String revisionId;
		
		/**
		 * Test case Item Id
		 */
		public String itemId;
		
		/**
		 * Test case name to be set on the item.
		 */
		public String testCaseName;
		
		/**
		 * Test case type
		 */
		public String testType;
		
		/**
		 * Test execution system 
		 */
		public String executionSystem;

		/**
		 * The expected results.
		 */
		public String expectedResult;

		/**
		 * The steps to execute the test case
		 */
		public String steps;

		/**
		 * Constructor
		 */
		public TestCaseInputInfo()
		{
			clientId = "";
			revisionId = "";
			itemId = "";
			testCaseName = "";
			testType = "";
			executionSystem = "";
			expectedResult = "";
			steps = "";
		}
	}
	
	/**
	 * The createTestCases response data structure.
	 */
    public static class TestCasesResponse 
    {
       /**
        *   List of TestCaseResult
        */
        public TestCaseResult[] testCaseResults;
        
		/**
		 * ServiceData
		 */
		public ServiceData srvcData;
		
		///// Constructor /////
		public TestCasesResponse()
		{
			testCaseResults = new TestCaseResult[0];
		}
	}	
    
    
    /**
	 * Result structure that holds a test case created by the server.
	 *
	 */
	public static class TestCaseResult
	{
		/**
		 * Unique identifier for the input
		 */
		public String clientId;
		
		/**
		 * Server created Test case Rev
		 */
		public ModelObject testCaseRev;
		
		/**
		 * Server created Test case Item
		 */
		public ModelObject testCaseItem;

		/**
		 * Constructor
		 */
		public TestCaseResult()
		{
			clientId = "";
			testCaseItem = null;
			testCaseRev = null;
		}
	}
	
	/**
	 * Input structure to create new test instances from a test case.
	 *
	 */
	public static class TestInstFromTestCaseInfo
	{
		/**
		 * Unique identifier for the input
		 */
		public String clientId;
		
		/**
		 * Test Instance Name.
		 */
		public String testName;
		
		/**
		 * Test Instance Type
		 */
		public String testType;
		
		/**
		 * Test Instance Execution System
		 */
		public String executionSystem;
		
		/**
		 * Execution scope 
		 */
		public String executionScope;
		
		/**
		 * Test instance steps to executor the test.
		 */
		public String testSteps;
		
		/**
		 * Parent Test Case object to be used while creating the object.
		 */
		public ModelObject testCase;
		
		/**
		 * Test Instance object to which this instance is connected to
		 */
		public ModelObject owningObject;
		
		/**
		 * Individual user to whom the test run was assigned.
		 */
		public String owningUserName;

		/**
		 * Constructor
		 */
		public TestInstFromTestCaseInfo()
		{
			clientId = "";
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "";
			testSteps = "";
			testCase = null;
			owningObject = null;
			owningUserName = "";
		}
	}


}
