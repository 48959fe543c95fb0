/*
 * Sample application (stand-in for an application's JCA resource adapter): where the directory
 * adapter looks for events (-AS:Directory), how often (-AS:PollInterval, in ms), and whether an
 * event is a stream record or a structured record read as XML (-AS:Structured).
 */
package sample.directory;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

public class DirectoryActivationSpec implements ActivationSpec {

    private String directory;
    private int pollInterval = 200;
    private boolean structured;
    private ResourceAdapter adapter;

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public boolean getStructured() {
        return structured;
    }

    public void setStructured(boolean structured) {
        this.structured = structured;
    }

    public void validate() throws InvalidPropertyException {
        if (directory == null)
            throw new InvalidPropertyException("no Directory");
    }

    public ResourceAdapter getResourceAdapter() {
        return adapter;
    }

    public void setResourceAdapter(ResourceAdapter adapter) {
        this.adapter = adapter;
    }
}
