// Stand-in for the video SDK's download error codes (outside SDK, not served): the failures HdDownloader tells
// apart (on the first attempt, INIT; on a resume, RESUME).
package com.bokecc.download;

public enum HdErrorCode {
    DOWNLOAD_FILE_IS_NULL,
    DOWNLOAD_RESPONSECODE_ERROR,
    DOWNLOAD_INIT_IOEXCEPTION,
    DOWNLOAD_INIT_JSONEXCEPTION,
    DOWNLOAD_INIT_NULLPOINTEREXCEPTION,
    DOWNLOAD_INIT_EXCEPTION,
    DOWNLOAD_RESUME_IOEXCEPTION,
    DOWNLOAD_RESUME_JSONEXCEPTION,
    DOWNLOAD_RESUME_NULLPOINTEREXCEPTION,
    DOWNLOAD_RESUME_EXCEPTION
}
