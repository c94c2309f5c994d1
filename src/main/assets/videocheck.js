// Reports the videos on the page as an array of {title, type, url}, one per distinct source.
(function () {
    var found = [];
    var seen = {};
    function add(url, title) {
        if (!url || url.indexOf('blob:') === 0 || seen[url]) return;
        seen[url] = true;
        found.push({title: title || document.title || '', type: 'video', url: url});
    }
    var videos = document.getElementsByTagName('video');
    for (var i = 0; i < videos.length; i++) {
        var video = videos[i];
        var title = video.getAttribute('title') || document.title;
        add(video.currentSrc || video.src, title);
        var sources = video.getElementsByTagName('source');
        for (var j = 0; j < sources.length; j++) {
            add(sources[j].src, title);
        }
    }
    return found;
})();
