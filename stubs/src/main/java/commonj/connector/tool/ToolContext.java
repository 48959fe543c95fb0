/*
 * Stand-in for the Enterprise Metadata Discovery API: what the caller of a discovery offers it.
 */
package commonj.connector.tool;

import java.util.logging.Logger;

public interface ToolContext {

    Logger getLogger();

    ProgressMonitor getProgressMonitor();

    interface ProgressMonitor {
        void close();
        int getMaximum();
        int getMinimum();
        String getNote();
        boolean isCanceled();
        void setMaximum(int max);
        void setMinimum(int min);
        void setNote(String note);
        void setProgress(int current);
    }
}
