package com.tm0.services.internal.strong.testmanagement._2015_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import com.tm0.services.internal.strong.testmanagement._2014_12.InstanceManagement.TestStepInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Management of the test instances.
 * 
 */
@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2015-03/InstanceManagement")
public interface InstanceManagement
{
    /**
     * This operation creates or updates test instances as specified in the CreateObjectInfo structure.
     * 
     * @param inputs
     * 
     * @return CreateObjectsResponse
     * 
     */
    @InputParam(names = { "inputs" })
    public CreateObjectsResponse createObjects(CreateObjectInfo[] inputs);

    /**
     * This operation edits objects based on the clientIds.
     * 
     * @param inputs
     *            EditObjectInfo
     * @return ServiceData
     * 
     */
    @InputParam(names = { "inputData" })
    public ServiceData editObjects(EditObjectInfo[] inputs);

    /***
     * This operation searches for test instances that match the specified criteria. The response includes the list of found
     * test instances.
     * 
     * @param inputs
     * @return TestInstancesSearchResponse
     */
    @InputParam(names = { "inputs" })
    public TestInstancesSearchResponse getTestInstances(TestInstancesSearchCriteria[] inputs);

    /***
     * Container class to manage properties and relations of the objects to be created.
     * 
     *
     */
    public static class CreateObjectInfo
    {
        public String clientId; // Unique identifier to withhold the input.
        public String typeName;
        public String objectName;
        public Map<String, boolean[]> boolProps;
        public Map<String, Calendar[]> dateProps;
        public Map<String, double[]> doubleProps;
        public Map<String, int[]> intProps;
        public Map<String, ModelObject[]> objectProps;
        public Map<String, String[]> stringProps;
        public ModelObject assignedToLine; // A ModelObject via which the generated test objects can be traversed back to BOMLine
                                            // that was assigned the test execution (optional for _TR, _TR_RUN and _TR_SUM).
        public ModelObject executionScopeLine; // A ModelObject via which the generated test objects can be traversed back to BOMLine
                                           // that were within the scope of test execution (optional for _TR, _TR_RUN and _TR_SUM).
        public ModelObject referenceBOMWindow; // The BOMWindow/configuration context to be used during test execution (optional for
                                     // _TR, _TR_RUN and _TR_SUM).

        public ModelObject testCase; // Test case object for which the test instance is to be created. This is required only for
                                     // TM0TestIns objects.
        public TestStepInfo[] testSteps; // Test steps to be executed for test instance. This is required only for TM0TestIns
                                         // objects.

        public Map<String, ModelObject[]> primaryRelations;
        public Map<String, ModelObject[]> secondaryRelations;

        ///// Constructor /////
        public CreateObjectInfo()
        {
            clientId = "";
            typeName = "";
            objectName = "";
            boolProps = new HashMap<String, boolean[]>();
            dateProps = new HashMap<String, Calendar[]>();
            doubleProps = new HashMap<String, double[]>();
            intProps = new HashMap<String, int[]>();
            objectProps = new HashMap<String, ModelObject[]>();
            stringProps = new HashMap<String, String[]>();
            primaryRelations = new HashMap<String, ModelObject[]>();
            secondaryRelations = new HashMap<String, ModelObject[]>();
            testSteps = new TestStepInfo[0];
        }
    }

    /***
     * The createObjects response structure
     * 
     *
     */
    public static class CreateObjectsResponse
    {
        public ServiceData srvcData;
        public Map<String, ModelObject> resultMap;

        ///// Constructor /////
        public CreateObjectsResponse()
        {
            resultMap = new HashMap<String, ModelObject>();
        }
    }

    /**
     * Edit test instance input.
     *
     */
    public static class EditObjectInfo
    {
        public String clientId; // Unique identifier to withhold the input.
        public ModelObject objectToEdit; // Test Instance object to be edited.
        public Map<String, boolean[]> boolProps;
        public Map<String, Calendar[]> dateProps;
        public Map<String, double[]> doubleProps;
        public Map<String, int[]> intProps;
        public Map<String, ModelObject[]> objectProps;
        public Map<String, String[]> stringProps;
        public ModelObject assignedToLine; // A ModelObject via which the generated test objects can be traversed back to BOMLine
                                            // that was assigned the test execution (optional for _TR, _TR_RUN and _TR_SUM).

        public ModelObject executionScopeLine; // A ModelObject via which the generated test objects can be traversed back to BOMLine
                                           // that were within the scope of test execution (optional for _TR, _TR_RUN and _TR_SUM).

        public ModelObject referenceBOMWindow; // The BOMWindow/configuration context to be used during test execution (optional for
                                     // _TR, _TR_RUN and _TR_SUM).

        public ModelObject testCase; // Test case object for which the test instance is to be created. This is required only for
                                     // TM0TestIns objects.
        public TestStepInfo[] testSteps; // Test steps to be executed for test instance. This is required only for TM0TestIns
                                         // objects.

        public Map<String, ModelObject[]> primaryRelations; // Set primary secondary objects on the primary object. Replaces the
                                                            // previous objects.
        public Map<String, ModelObject[]> secondaryRelations; // Set secondary objects on the primary object. Replaces the previous
                                                              // objects.

        public EditObjectInfo()
        {
            clientId = "";
            objectToEdit = null;
            boolProps = new HashMap<String, boolean[]>();
            dateProps = new HashMap<String, Calendar[]>();
            doubleProps = new HashMap<String, double[]>();
            intProps = new HashMap<String, int[]>();
            objectProps = new HashMap<String, ModelObject[]>();
            stringProps = new HashMap<String, String[]>();
            assignedToLine = null;
            executionScopeLine = null;
            referenceBOMWindow = null;
            testCase = null;
            testSteps = new TestStepInfo[0];
            primaryRelations = new HashMap<String, ModelObject[]>();
            secondaryRelations = new HashMap<String, ModelObject[]>();
        }

    }

    /**
     * The search criteria for fetching test instance objects.
     * 
     *
     */
    public static class TestInstancesSearchCriteria
    {
        public String clientId; // Unique identifier to withhold the input.

        public ModelObject searchScope; // The object in the hierarchy in the scope of which the test instance object are searched.
        public ModelObject executionScope; // The execution scope ModelObject for which the test instances are needed.
        public ModelObject testCase; // The test case for which the test instances needs to be searched.
        public Calendar searchDate; // Return test results that are on specified date
        public String searchDateOperator; // Operator to be used while comparing the searchDate
        public String resultStatus; // Return only those test results that have the specified result status.
        public ModelObject[] referredObjects; // Return only test instances that refer to these objects.

        public Map<String, boolean[]> boolProps;
        public Map<String, Calendar[]> dateProps;
        public Map<String, double[]> doubleProps;
        public Map<String, int[]> intProps;
        public Map<String, ModelObject[]> objectProps;
        public Map<String, String[]> stringProps;

        ///// Constructor /////
        public TestInstancesSearchCriteria()
        {
            clientId = "";
            searchScope = null;
            executionScope = null;
            testCase = null;
            searchDate = null;
            searchDateOperator = "";
            resultStatus = "";
            referredObjects = new ModelObject[0];
            boolProps = new HashMap<String, boolean[]>();
            dateProps = new HashMap<String, Calendar[]>();
            doubleProps = new HashMap<String, double[]>();
            intProps = new HashMap<String, int[]>();
            objectProps = new HashMap<String, ModelObject[]>();
            stringProps = new HashMap<String, String[]>();
        }
    }

    public static class TestInstancesSearchResponse
    {
        public ServiceData srvcData;
        public Map<String, TestInstancesSearchResult[]> resultMap;

        ///// Constructor /////
        public TestInstancesSearchResponse()
        {
            resultMap = new HashMap<String, TestInstancesSearchResult[]>();
        }
    }

    public static class TestInstancesSearchResult
    {
        public ModelObject testInstance;
        public ModelObject assignedTo;
        public ModelObject executionScope;
        public ModelObject[] activities;

        public TestInstancesSearchResult()
        {
            testInstance = null;
            assignedTo = null;
            executionScope = null;
            activities = new ModelObject[0];
        }
    }

}
