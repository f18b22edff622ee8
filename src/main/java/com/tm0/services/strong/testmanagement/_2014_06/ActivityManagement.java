package com.tm0.services.strong.testmanagement._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Operations to manage the test activities within a test instance
 * 
 */
@XMLNamespace("http://tm0.com/Schemas/TestManagement/2014-06/ActivityManagement")
public interface ActivityManagement
{
	/**
	 * This operation creates test activity objects based on the information 
	 * specified in the TestActivityInfo data objects. To successfully 
	 * create a test activity object, know the test activity type and the 
	 * identification information as defined in qualification requirements.
	 *
	 * @param inTestActivityInput An array of instances of the CreateTestActivityInfo
	 */
	@InputParam(names = { "inputs" })
	public TestInstanceActivitiesResponse createTestActivities(CreateTestActivityInfo[] inTestActivityInput);
	
	
	/**
	 * This operation deletes test activity objects as specified in the test activity objects.
	 *
	 * @param inTestActivityInput array of test activity objects (DeleteTestActivityInfo) to be deleted.
	 */
	@InputParam(names = { "inputs" })
	public ServiceData deleteTestActivities(DeleteTestActivityInfo[] inTestActivityInput);
	

	/**
	 *	This operation edits test activities as specified in TestActivityInfo data objects. Attributes with null value are ignored.
	 *
	 * @param inEditTestActivityInput array of TestActivityInfo data objects encapsulating the mandatory test activity object to update and the new data.
	 */
	@InputParam(names = { "inputs" })
	public TestInstanceActivitiesResponse  editTestActivities(EditTestActivityInfo[] inEditTestActivityInput);
	
	
	/**
	 * 	This operation retrieves test activities based on the specified TestActivitySearchCriteria data objects. 
	 *
	 * @param inSrvCrit TestActivitySearchCriteria array.
	 */
	@InputParam(names = { "inputs" })
	public TestActivitySearchResponse getTestActivities(TestActivitySearchCriteria[] inSrvCrit);
	
	
	/**
	 * 	Contains the test instance to which the activity objects are linked to.
	 *  The TestActivityInfo structure contains the information of the test activity object.
	 *
	 */
	public static class CreateTestActivityInfo
	{
		/**
		 * The clientId is used to uniquely identify this object. The client can choose any string value. 
		 */
		public String clientId;
		
		/**
		 * The test instance to which the activity objects are linked to.
		 */
		public ModelObject testInstance;
		
		/**
		 * The information of the test activity object.
		 */
		public TestActivityInfo[] activityInfoList;
		
		/**
		 *  Constructor
		 */
		public CreateTestActivityInfo()
		{
			clientId = "";
			testInstance = null;
			activityInfoList = new TestActivityInfo[0];
		}
	}

	
	/**
	 * 	Contains the information to edit a test activity object.
	 *
	 */
	public static class EditTestActivityInfo
	{
		/**
		 * The clientId is used to uniquely identify this object. The client can choose any value. The server will echo the same value in the output list.
		 */
		public String clientId;
		
		/**
		 * The activity (TM0TestActivity) object to update.
		 */
		public ModelObject testActivity;
		
		/**
		 * The information to edit a test activity object. 
		 */
		public TestActivityInfo newActivityInfo;
		
		/**
		 *  Constructor
		 */
		public EditTestActivityInfo()
		{
			clientId = "";
			testActivity = null;
			newActivityInfo = new TestActivityInfo();
		}
	}

	
	/**
	 * 	Structure that has the required properties to create a test activity.
	 *
	 */
	public static class TestActivityInfo
	{
		/**
		 * Activity ID of the TestActivity object to be created. It can be any string.
		 */
		public String activityId;
		
		/**
		 * The activity type should be one of the following:
		 * 
		 * 		CreateTest
		 * 		PerformTest
		 * 		AttachResults
		 * 		Comment
     	 * 
		 */
		public String activityType;
		
		/**
		 * Common activity properties
		 */
		public String activityComment;      // An optional comment for activity
		public String executionResultStatus;// The execution result status of the test. Values can be free strings with no validation.
		public Calendar activityDate;           // The activity date.
		public String transientFileTickets; // The transient file ticket of the test results file. The tickets are delimited with a comma "," if there are multiple files.
		  
		
		//constructor
		public TestActivityInfo()
		{
			activityId = "";
			activityType = "";		
			activityComment = "";
			executionResultStatus = "";
			transientFileTickets = "";	
		}
	}

	
	/**
	 * 	Contains the test instance whose activities are to be deleted.
	 *  The ModelObject structure contains the information of the TestActivity object.
	 * 
	 */
	public static class DeleteTestActivityInfo
	{

		/**
		 * The test instance whose activities are to be deleted.
		 */
		public ModelObject testInstance;
		
		/**
		 * The information of the test activity object.
		 */
		public ModelObject[] testActivities;

		/**
		 * Constructor
		 */
		public DeleteTestActivityInfo()
		{
			testInstance = null;
			testActivities = new ModelObject[0];
		}
	}

	
	/**
	 * 	Contains the search criteria information to find a TestActivity
	 *
	 */
	public static class TestActivitySearchCriteria
	{
		/**
		 * The clientId is used to uniquely identify this object. The client can choose any value. The server will echo the same value in the output list.
		 */
		public String clientId;
		
		/**
		 * The test instance object whose activities are to be extarcted from.
		 */
		public ModelObject testInstance;
		
		/**
		 * The BOMLine for whose associated test instance activities are to be extracted.
		 */
		public ModelObject searchScope;
		
		/**
		 * The test activities created before the date supplied in this attribute. 
		 * Only the activities created before the supplied date will be returned. 
		 * If the attribute is not set, the date is ignored.
		 */
		public Calendar createdBeforeDate;
		
		/**
		 * The activity type should be one of the following:
		 * 		CreateTest
		 * 		PerformTest
		 * 		AttachResults
		 * 		Comment
     	 * 
		 * The attribute is filled with any of above types, then the test activities of that type will be extracted; 
		 * and if not filled then the test activities of any type will be extracted.
		 * 
		 */
		public String activityType;
		
		
		/**
		 * Constructor
		 */
		public TestActivitySearchCriteria()
		{
			clientId = "";
			testInstance = null;
			searchScope = null;
			activityType = "";
		}
	}


	/**
	 * 	The createTestActivities response structure
	 */
	public static class TestInstanceActivitiesResponse
	{
		/**
		 * ServiceData 
		 */
		public ServiceData srvcData;

		/**
		 * testInst2ActivsMap: Map describing the relationships between TestInstances and TestActivities
		 */
		public Map<ModelObject,ModelObject[]> testInst2ActivsMap;
		
		/**
		 * Constructor
		 */
		public TestInstanceActivitiesResponse()
		{
			testInst2ActivsMap = new HashMap<ModelObject,ModelObject[]>();
		}
	}
	
	
	/**
	 * 	Service output data structure
	 */
	public static class TestActivitySearchResponse
	{
		/**
		 * TestActivitySearchResult							
		 */
		public TestActivitySearchResult[] searchResults;

		/**
		 * ServiceData
		 */
		public ServiceData srvcData;	

		/**
		 * Constructor
		 */
		public TestActivitySearchResponse()
		{
			searchResults = new TestActivitySearchResult[0];
		}
	}
	
	
	/**
	 * 	Search results for each search input 
	 */
	public static class TestActivitySearchResult
	{
		/**
		 * The clientId is used to uniquely identify this object. The client can choose any value. The server will echo the same value in the output list.
		 */
		public String clientId;
		
		/**
		 * TestActivity object or array of TestActivity objects returned by the search.
		 */
		public ModelObject[] testActivities;	

		/**
		 * Constructor
		 */
		public TestActivitySearchResult()
		{
			clientId = "";
			testActivities = new ModelObject[0];
		}
	}	

}
