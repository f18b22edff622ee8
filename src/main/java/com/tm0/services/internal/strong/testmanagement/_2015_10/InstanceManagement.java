package com.tm0.services.internal.strong.testmanagement._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * Operations to manage the test instances.
 * 
 */
@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2015-10/InstanceManagement")
public interface InstanceManagement
{
    /**
     * This operation extracts the test steps from a given CreateTestInstance in order to populate the mapping between the test
     * steps and the context (the product in this case) used to author the test steps. In this version, for each individual
     * string segment in the Test steps an Auto-assign placemark is populated depending on the root or the sub productions
     * specified as BOMLine context object.
     * 
     * @param inTestStepsInput
     * 
     * @return TestStepsResponse
     * 
     */
    @InputParam(names = { "inputs" })
    public TestStepsResponse getTestSteps(TestStepsInputInfo[] inTestStepsInput);

    public static class TextSegmentOrPlaceholderInfo
    {
        /**
         * Element type specifies if it is text segment or placemark
         */
        public String elementType; // Values are TEXTSEG or PLACEHOLDER

        /**
         * uiValue specifies the string segment or placemark value.
         */
        public String uiValue;

        /**
         * List of allowed object types as delimited string for a placemark. In this version this string will be fixed as "BOMLine".
         */
        public String allowedTypes;

        /**
         * BOMLines chosen as suggested during auto-assign
         */
        public ModelObject[] bomlines;

        /**
         * Placeholder status not yet asigned, auto asigned, and manually assigned.
         */
        public String placeholderStatus;

        public Map<String, String[]> customProps; // Custom properties to be specified. The properties will be saved on the
                                                  // references between the Placemark and the BMVRef

        // Constructor
        public TextSegmentOrPlaceholderInfo()
        {
            this.elementType = "";
            this.uiValue = "";
            this.allowedTypes = "";
            this.bomlines = new ModelObject[0];
            this.placeholderStatus = "";

            this.customProps = new HashMap<String, String[]>();
        }

    }

    public static class TestStepInfo
    {
        /**
         * An array of TextSegmentOrPlaceholderInfo used for a each individual step.
         */
        public TextSegmentOrPlaceholderInfo[] contents;

        // Constructor
        public TestStepInfo()
        {
            this.contents = new TextSegmentOrPlaceholderInfo[0];
        }

    }

    public static class TestStepsResult
    {
        /**
         * String to uniquely identify this object
         */
        public String clientId;

        /**
         * List of individual steps. For each step the test string is split to generate the content.
         */
        public TestStepInfo[] steps;

        // Constructor
        public TestStepsResult()
        {
            this.clientId = "";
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

        /**
         * Custom properties to be specified. The properties will be saved on the references between the Placemark and the BMVRef
         */
        public Map<String, String[]> customProps;

        // *** Constructor ***//
        public TestStepsInputInfo()
        {
            this.clientId = "";
            this.bomLineScope = null;
            this.testObject = null;
            this.customProps = new HashMap<String, String[]>();
        }
    }

    /**
     * The getTestSteps response data structure.
     */
    public static class TestStepsResponse
    {
        /**
         * List of TestStepsResult
         */
        public TestStepsResult[] stepResults;

        /**
         * ServiceData
         */
        public ServiceData srvcData;

        // Constructor
        public TestStepsResponse()
        {
            stepResults = new TestStepsResult[0];
        }
    }
}
