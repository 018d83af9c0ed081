// Stand-in for the UC game SDK, a billing service that no registry serves.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
