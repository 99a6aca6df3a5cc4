// Stand-in for the Umeng update SDK, which no registry serves: the details of an update (the stand-in never has one).
package com.umeng.update;

public class UpdateResponse {
}
