// Stand-in for the Telmerex mobile SDK (outside code that can't be had): a key file (neon file) held in memory, also reached as y8.a_2 and neonfile.NeonFile.
package sdkfiles;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;

import java.util.ArrayList;
import java.util.List;

public abstract class SdkFile {
    public final byte[] id;
    public final String definition;
    public final String name;
    public final long projectId;
    /** The file's metadata as a JSON object of strings. */
    public final String metadata;
    public final List<neonfile.NeonFile> subFiles = new ArrayList<>();
    public TelmerexNeonFileState state;
    public boolean activated;

    protected SdkFile(byte[] id, String definition, String name, long projectId, String metadata, TelmerexNeonFileState state) {
        this.id = id;
        this.definition = definition;
        this.name = name;
        this.projectId = projectId;
        this.metadata = metadata;
        this.state = state;
    }

    /** The file definition name. */
    public String b() { return definition; }

    public byte[] g() { return id; }

    public String i() { return name; }

    public boolean isActivated() { return activated; }

    public long getProjectId() { return projectId; }
}
