/*
 * Sample application (stand-in for an application's JCA resource adapter): what an interaction
 * with the directory does: FunctionName Create (write FileName) or Retrieve (read FileName).
 */
package sample.directory;

import javax.resource.cci.InteractionSpec;

public class DirectoryInteractionSpec implements InteractionSpec {

    private String functionName;
    private String fileName;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
