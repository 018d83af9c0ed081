// Stand-in for the UC game SDK, a billing service that no registry serves.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
