package com.tm0.services.internal.strong.testmanagement._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations to manage the test activities within a test instance.
 * 
 */
@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2014-12/ActivityManagement")
public interface ActivityManagement
{
	/**
	 * This operation extracts the test results from a given test instance or a given test activity.This operation fails if an inappropriate or a null test instance or a null test activity is provided.
	 * For a valid test instance, this operation returns all the test activities associated with it and for each test activity, returns the test results. Multiple entries in the outTestResults indicate
	 * multiple test activities.For a valid test activity, this operation returns all the test results.
	 *  
	 * @param inTestResultsInput
	 * 
	 * @return TestResultsResponse
	 * 
	 */
	@InputParam(names = { "inputs" })
	public TestResultsResponse getTestResults(TestResultsInputInfo[] inTestResultsInput);
	
	/** 
	 * Input Information
	 */
	public static class TestResultsInputInfo 
	{
		/**
		 *  Unique identifier for this input 
		 */
		public String clientId;
		
		/**
		 *  Invidual test activity object
		 */
		public ModelObject testActivity;
		
		/**
		 *  Test instance from which to extract test results for all the underlying test activities
		 */
		public ModelObject testInstance;
		
		public TestResultsInputInfo()
		{
			clientId = "" ;
			testActivity = null ;
			testInstance = null ;
		}
	}

	/** 
	 * Output Information
	 */
	public static class TestResultsOutput 
	{
		/**
		 *  Unique identifier for this input 
		 */
		public String clientId;
		
		/**
		 *  Array of TestResult objects
		 */
		public ModelObject[] testResults;
				
		public TestResultsOutput()
		{
			clientId = "" ;
			testResults = new ModelObject[0] ;
		}
	}
	
	/** 
	 * Response from TestActvityService::getTestResults
	 */
    public static class TestResultsResponse 
    {		    	
    	/**
  	     * Mapped response
  	     */		    	
    	public TestResultsOutput[] testResultsOutput;
      
		/**
		 * ServiceData
		 */
		public ServiceData srvcData;
		
		public TestResultsResponse()
		{
			testResultsOutput = new TestResultsOutput[0] ;
		}
	}	
    
    
}
