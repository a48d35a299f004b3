// Stand-in for Umeng update: the details of an update (there never is one).
package com.umeng.update;

public class UpdateResponse {
}
