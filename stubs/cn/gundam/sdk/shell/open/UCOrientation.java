// Stand-in for the UC game SDK, a billing service that no registry serves.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
	LANDSCAPE, PORTRAIT
}
