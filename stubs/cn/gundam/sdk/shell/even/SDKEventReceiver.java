// Stand-in for the UC game SDK, a billing service that no registry serves.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
