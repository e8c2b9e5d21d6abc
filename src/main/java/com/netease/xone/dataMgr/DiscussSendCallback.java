/*
 * Receives protocol results for one discussion send task and drives it forward. Upload successes
 * are matched against the task's pending image and audio request ids; each match stores the
 * returned tag, advances sendStep (image to audio, audio to content) and calls run again, so the
 * task resumes at the next step. Send, comment and forward results act only when their seqNum is
 * still in the task's sentIds, and end the task through cancelAndDelete on success or
 * cancelWithError on failure. Every branch reads and writes fields of the shared sender, and the
 * message shown is picked from appInfo.infoType and, for errors, from the error code.
 */
package com.netease.xone.dataMgr;

import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import db.appinfo.DraftDao;

import protocol.ProtocolCallbacks;

class DiscussSendCallback extends ProtocolCallbacks
{
   /**
    * The task whose request ids, tags, step and sentIds this callback both reads and changes.
    */
   final DiscussSendTask sender;

   DiscussSendCallback (final DiscussSendTask sender)
   {
      super ();
      this.sender = sender;
   }

   @Override
   public void onUploadSuccess (int seqNum, Object response)
   {
      // An upload reply is matched to the image id first, then to the audio id; a reply with any
      // other seqNum falls through and changes nothing.
      if (sender.imageRequestId == seqNum)
      {
         // Clearing the id to -1 before run means a repeated reply for this seqNum no longer
         // matches.
         sender.imageRequestId = -1;
         sender.imageTag = (String) response;
         sender.sendStep = MediaType.AUDIO;
         sender.run ();
      }
      else if (sender.audioRequestId == seqNum)
      {
         sender.audioRequestId = -1;
         sender.audioTag = (String) response;
         sender.sendStep = MediaType.CONTENT;
         sender.run ();
      }
   }

   @Override
   public void onSendSuccess (int seqNum, Object response)
   {
      // remove returns true only when the id was pending, so each request's first reply acts once
      // and replies for other requests are ignored.
      if (sender.sentIds.remove (Integer.valueOf (seqNum)))
      {
         if (sender.appInfo.infoType.intValue () == 110)
         {
            sender.cancelAndDelete (R.string.discuss_msg_ok);
         }
         else if (sender.appInfo.infoType.intValue () == 212)
         {
            sender.cancelAndDelete (R.string.discuss_help_ok);
         }
      }
   }

   @Override
   public void onCommentSuccess (int seqNum, Object response)
   {
      if (sender.sentIds.remove (Integer.valueOf (seqNum)))
      {
         sender.cancelAndDelete (R.string.discuss_comment_ok);
      }
   }

   @Override
   public void onForwardSuccess (int seqNum, Object response)
   {
      if (sender.sentIds.remove (Integer.valueOf (seqNum)))
      {
         sender.cancelAndDelete (R.string.discuss_forward_ok);
      }
   }

   @Override
   public void onUploadError (int seqNum, int error, String message)
   {
      // Only a failed upload that belongs to this task, by image or audio id, leads to the draft
      // save and cancel below.
      boolean isSenderErr = false;
      if (sender.imageRequestId == seqNum)
      {
         sender.imageRequestId = -1;
         isSenderErr = true;
      }
      else if (sender.audioRequestId == seqNum)
      {
         sender.audioRequestId = -1;
         isSenderErr = true;
      }
      if (isSenderErr)
      {
         // The draft is saved before the task is cancelled with an error string chosen by info
         // type.
         DraftDao.saveDraft (sender.appInfo);
         if (sender.appInfo.infoType.intValue () == 110)
         {
            sender.cancelWithError (R.string.discuss_msg_fail);
         }
         else if (sender.appInfo.infoType.intValue () == 111)
         {
            sender.cancelWithError (R.string.discuss_comment_fail);
         }
         else if (sender.appInfo.infoType.intValue () == 112)
         {
            sender.cancelWithError (R.string.discuss_forward_fail);
         }
         else if (sender.appInfo.infoType.intValue () == 212)
         {
            sender.cancelWithError (R.string.discuss_help_fail);
         }
      }
   }

   @Override
   public void onSendError (int seqNum, int error, String message)
   {
      if (sender.sentIds.remove (Integer.valueOf (seqNum)))
      {
         // Error 8193 selects the network-error string, 25090 the content-error string, and any
         // other code the general failure string; the comment and forward handlers below use the
         // same mapping.
         if (error == 8193)
         {
            if (sender.appInfo.infoType.intValue () == 110)
            {
               sender.cancelWithError (R.string.discuss_msg_network_err);
            }
            else if (sender.appInfo.infoType.intValue () == 212)
            {
               sender.cancelWithError (R.string.discuss_help_network_err);
            }

         }
         else if (error == 25090)
         {
            if (sender.appInfo.infoType.intValue () == 110)
            {
               sender.cancelWithError (R.string.discuss_msg_content_err);
            }
            else if (sender.appInfo.infoType.intValue () == 212)
            {
               sender.cancelWithError (R.string.discuss_help_content_err);
            }
         }
         else
         {
            if (sender.appInfo.infoType.intValue () == 110)
            {
               sender.cancelWithError (R.string.discuss_msg_fail);
            }
            else if (sender.appInfo.infoType.intValue () == 212)
            {
               sender.cancelWithError (R.string.discuss_help_fail);
            }
         }
      }
   }

   @Override
   public void onCommentError (int seqNum, int error, String message)
   {
      if (sender.sentIds.remove (Integer.valueOf (seqNum)))
      {
         if (error == 8193)
         {
            sender.cancelWithError (R.string.discuss_comment_network_err);
         }
         else if (error == 25090)
         {
            sender.cancelWithError (R.string.discuss_comment_content_err);
         }
         else
         {
            sender.cancelWithError (R.string.discuss_comment_fail);
         }
      }
   }

   @Override
   public void onForwardError (int seqNum, int error, String message)
   {
      if (sender.sentIds.remove (Integer.valueOf (seqNum)))
      {
         if (error == 8193)
         {
            sender.cancelWithError (R.string.discuss_forward_network_err);
         }
         else if (error == 25090)
         {
            sender.cancelWithError (R.string.discuss_forward_content_err);
         }
         else
         {
            sender.cancelWithError (R.string.discuss_forward_fail);
         }
      }
   }
}
