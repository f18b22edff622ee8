package com.tm0.services.strong.testmanagement._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations to manage the test instances
 * 
 */
@XMLNamespace("http://tm0.com/Schemas/TestManagement/2014-06/InstanceManagement")
public interface InstanceManagement
{
	/**
	 * Creates test instances as specified in the TestInstanceInfo structures.
	 *
	 * @param inTestInstancesInput
	 *
	 * @return TestInstancesResponse
	 */
	@Deprecated
	@InputParam(names = { "inputs" })
	public TestInstancesResponse createTestInstances(TestInstanceInfo[] inTestInstancesInput);


	/**
	 * Creates test instances from a test template as specified in the TestInstanceTemplateInfo structures.
	 *
	 * @param inTestInstancesInput
	 *
	 * @return TestInstancesResponse
	 */
	@Deprecated
	@InputParam(names = { "inputs" })
	public TestInstancesResponse createTestInstancesFromTemplate(TestInstanceTemplateInfo[] inTestInstancesInput);


	/**
	 * Deletes the list of test instances.
	 *
	 * @param inTestInstances
	 *
	 * @return ServiceData
	 */
	@InputParam(names = { "inputs" })
	public ServiceData deleteTestInstances(ModelObject[] inTestInstances);


	/**
	 * Edits test instances as specified in the EditTestInstanceInfo structures.
	 *
	 * @param inEditTestInstancesInput
	 *
	 * @return TestInstancesResponse
	 */
	@Deprecated
	@InputParam(names = { "inputs" })
	public TestInstancesResponse editTestInstances(EditTestInstanceInfo[] inEditTestInstancesInput);


	/**
	 * Searches for test instances matching the TestInstanceSearchCriteria structures.
	 *
	 * @param inSearchCriteria
	 *
	 * @return TestInstanceSearchResponse
	 */
	@InputParam(names = { "inputs" })
	public TestInstanceSearchResponse getTestInstances(TestInstanceSearchCriteria[] inSearchCriteria);


	/**
	 * A structure that contains the required properties to create multiple test instances.
	 * Instrumentation param:
	 * TestInstanceInfo[]: Total test instances requested
	 * 
	 * TestStepInfo[]: Total test step requested.
	 * 
	 */
	public static class TestInstanceInfo
	{
		/**
		 * The ClientId parameter is an client input to uniquely identify the objects.
		 */
		public String clientId;
		
		/**
		 * The name of the new test instance objects to be created.
		 */
		public String testName;
		
		/**
		 * The test instances type to be created.
		 */
		public String testType;
		
		/**
		 * The execution system to which the test is assigned.
		 */
		public String executionSystem;
		
		/**
		 * The execution scope.
		 */
		public String executionScope;
		
		/**
		 * Array of TestStep objects.
		 */
		public TestStepInfo[] testSteps;
		
		/**
		 * The business object to which these test instances are to be incorporated.
		 */
		public ModelObject owningObject;

		// Constructor
		public TestInstanceInfo()
		{
			clientId = "" ;
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "" ;
			testSteps = new TestStepInfo[0];
			owningObject = null;
		}
	}

	
	/**
	 * A structure that contains the required properties to create multiple test instances based on the
	 * test template.
	 *
	 */
	public static class TestInstanceTemplateInfo
	{
		/**
		 * The ClientId parameter is an client input to uniquely identify the objects.
		 */
		public String clientId;
		
		/**
		 * The name of the new test instance objects to be created.
		 */
		public String testName;
		
		/**
		 * The test instances type to be created.
		 */
		public String testType;
		
		/**
		 * The execution system to which the test is assigned.
		 */
		public String executionSystem;
		
		/**
		 * The execution scope to which the test is assigned.
		 */
		public String executionScope;
		
		/**
		 * A list of objects that are linked to placmarks in the test template.
		 */
		public String[] testPlacemarks;
		
		/**
		 * The test template object from which the test instances are to be created.
		 */
		public ModelObject testTemplate;
		
		/**
		 * The business object where the test instances are to be linked.
		 */
		public ModelObject owningObject;

		// Constructor
		public TestInstanceTemplateInfo()
		{
			clientId = "" ;
			testName = "";
			testType = "";
			executionSystem = "" ;
			executionScope = "" ;
			testPlacemarks = new String[0];
			testTemplate = null;
			owningObject = null;
		}
	}
	
	
	/**
	 * Data structure that describes the test steps.
	 * 
	 */
	public static class TestStepInfo
	{
		/**
		 * The description for test step.
		 */
		public String stepDesc;
		
		/**
		 * The allowed object types are delimited by a | (bar).
		 */
		public String allowedTypes;
		
		/**
		 * Indicates whether this placemark is linked to multiple objects.
		 */
		public boolean multipleObjects;
		
		/**
		 * Object UID's resolved from expression(s) for this placemark.
		 */
		public String[] testPlacemarks;

		// Constructor
		public TestStepInfo()
		{
			stepDesc = "";
			allowedTypes = "";
			multipleObjects = false ;
			testPlacemarks = new String[0];
		}
	}


	/** 
	 * The structure that contains information to create test instances.
	 */
    public static class TestInstancesResponse 
    {       
       /**
        * List of TestInstances
        */
        public ModelObject[] testInstances;
        
    	/**
		 * ServiceData
		 */
		public ServiceData srvcData;
		
		//// Constructor ////
		public TestInstancesResponse()
		{
			testInstances = new ModelObject[0];
		}
	}	
    

	/**
	 * A structure that contains the required properties to edit test instances.
	 * 
	 */
	public static class EditTestInstanceInfo
	{
		/**
		 * The clientId parameter is an client input to uniquely identify the objects.
		 */
		public String clientId;
		
		/**
		 * The test instance object to be edited.
		 */
		public ModelObject testInstance;
		
		/**
		 * The new name to be set on the test instance object.
		 */
		public String testName;
		
		/**
		 * The test instances type.
		 */
		public String testType;
		
		/**
		 * The execution system to which the test is assigned.
		 */
		public String executionSystem;
		
		/**
		 * The execution scope to which the test is assigned.
		 */
		public String executionScope;
		
		/**
		 * Array of TestStep objects.
		 */
		public TestStepInfo[] testSteps;
		
		/**
		 * The business object to which these test instances are to be incorporated.
		 */
		public ModelObject owningObject;

		// Constructor
		public EditTestInstanceInfo()
		{
			clientId = "" ;
			testInstance = null;
			testName = "";
			testType = "";
			executionSystem = "" ;
			executionScope = "" ;
			testSteps = new TestStepInfo[0];
			owningObject = null;
		}
	}

    
	/**
	 * Data structure that describes the test instances search criteria.
	 */
    public static class TestInstanceSearchCriteria 
    {       
       /**
        * ClientId is an ID to identify the test instances structure 
        */
        public String clientId;
        
        /**
         * 
         * Name of the test instances.
         */
        public String testName;
        
		/**
		 * The Test instances type.
		 */
       public String testType;

       /**
		 * The execution system to which the test is assigned.
		 */
	   public String executionSystem;
		
		/**
		 * The execution scope to which the test is assigned.
		 */
	   public String executionScope;

		/**
		 * The test template used to search the test instances.
		 */
		public ModelObject testTemplate;
		/**
		 * Object which defines the scope of search.
		 */
		public ModelObject searchScope;
		
		/**
		 * List of items for which related test instances are to be searched.
		 */
		public ModelObject[] referredObjects;

		// Constructor
		public TestInstanceSearchCriteria()
		{
			clientId = "" ;
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "";
			testTemplate = null;			
			searchScope = null;
			referredObjects = new ModelObject[0];
			
		}
	}


	public static class TestInstanceSearchResult 
	{
	   /**
		* ClientId is an ID to identify the test instances structure 
		*/
		public String clientId;
		
		public ModelObject[] testInstances;

		// Constructor
		public TestInstanceSearchResult()
		{
			clientId = "";
			testInstances = new ModelObject[0] ;
		}
	}

	/** 
	 * The structure that represents an array of test instances.
	 */
    public static class TestInstanceSearchResponse 
    {       
       /**
        * Output struture
        */
        public TestInstanceSearchResult[] searchResults;
	
     	/**
		 * ServiceData
		 */
		public ServiceData srvcData;
		
		// Constructor
		public TestInstanceSearchResponse()
		{
			searchResults = new TestInstanceSearchResult[0];
		}
	}	
    
}
